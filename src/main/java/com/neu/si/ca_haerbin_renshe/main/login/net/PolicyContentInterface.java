/*
 * Declares one POST without an Authorization header to the public servlet path. It uses the same
 * request and response types as the news-content call and differs only in its method name.
 */
package com.neu.si.ca_haerbin_renshe.main.login.net;

import com.neu.si.ca_haerbin_renshe.main.login.bean.PolicyConetentBean;
import com.neu.si.ca_haerbin_renshe.main.login.bean.PolicyContentCheckRequestEntity;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * @title 政策法规接口
 * @describe 获取政策法规接口
 */
public interface PolicyContentInterface {

    @POST("mobile/app-si-web/EAPDomain/public/pubservlet")
    Call<PolicyConetentBean> policyListCheck(@Body PolicyContentCheckRequestEntity policyContentCheckRequestEntity);
}
