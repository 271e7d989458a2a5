/*
 * Declares one POST without an Authorization header to the public servlet path that sends a
 * policy-list request body and returns a PolicyListBean.
 */
package com.neu.si.ca_haerbin_renshe.main.login.net;

import com.neu.si.ca_haerbin_renshe.main.login.bean.PolicyListBean;
import com.neu.si.ca_haerbin_renshe.main.login.bean.PolicyListCheckRequestEntity;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * @title 政策法规接口
 * @describe 获取政策法规接口
 */
public interface PolicyListInterface {

    @POST("mobile/app-si-web/EAPDomain/public/pubservlet")
    Call<PolicyListBean> policyListCheck(@Body PolicyListCheckRequestEntity resultRequestEntity);
}
