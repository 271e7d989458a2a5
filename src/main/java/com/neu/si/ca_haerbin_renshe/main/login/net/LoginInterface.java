/*
 * Declares the password login call: a form-encoded POST to the OAuth token path that sends grant
 * type, username and password as form fields with an Authorization header and returns an
 * AuthToken.
 */
package com.neu.si.ca_haerbin_renshe.main.login.net;

import com.neu.si.ca_haerbin_renshe.base.bean.AuthToken;
import com.neu.si.ca_haerbin_renshe.main.login.manager.LoginModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * @title 登录接口
 * @describe 登录接口
 */
public interface LoginInterface {

    @FormUrlEncoded
    @POST("/uaa/oauth/token")
    Call<AuthToken> login(@Header("Authorization") String authorization, @Field("grant_type") LoginModel.GrantType grantType, @Field("username") String username, @Field("password") String password);

}
