/*
 * Declares one POST without an Authorization header that sends a policy-content request body to
 * the public servlet path and returns a PolicyConetentBean.
 */
package com.neu.si.ca_haerbin_renshe.main.login.net;

import com.neu.si.ca_haerbin_renshe.main.login.bean.PolicyConetentBean;
import com.neu.si.ca_haerbin_renshe.main.login.bean.PolicyContentCheckRequestEntity;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * @title 新闻内容接口
 * @describe 获取新闻内容接口
 */
public interface NewsContentInterface {

    @POST("mobile/app-si-web/EAPDomain/public/pubservlet")
    Call<PolicyConetentBean> newsContentCheck(@Body PolicyContentCheckRequestEntity policyContentCheckRequestEntity);
}
