/*
 * Declares the two face-login calls, which are used in order: a pre-check POST to the public
 * servlet with no Authorization header, then a POST to the OAuth token path. Unlike the password
 * login, the token call puts grant type and username in the query string and sends the face image
 * in a JSON body.
 */
package com.neu.si.ca_haerbin_renshe.main.login.net;

import com.neu.si.ca_haerbin_renshe.base.bean.AuthToken;
import com.neu.si.ca_haerbin_renshe.main.login.bean.YcLoginPreCheckRequestEntity;
import com.neu.si.ca_haerbin_renshe.main.login.bean.YcLoginPreCheckResponseEntity;
import com.neu.si.ca_haerbin_renshe.main.login.bean.YcLoginRequestEntity;
import com.neu.si.ca_haerbin_renshe.main.login.manager.LoginModel;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * @title 刷脸登录接口
 * @describe 登录前校验及刷脸登录接口
 */
public interface YcLoginInf {

    @POST("/mobile/app-si-web/EAPDomain/public/pubservlet")
    Call<YcLoginPreCheckResponseEntity> ycLoginPreCheck(@Body YcLoginPreCheckRequestEntity  ycLoginPreCheckRequestEntity);

    @POST("/uaa/oauth/token")
    Call<AuthToken> yclogin(@Header("Authorization") String authorization, @Query("grant_type") LoginModel.GrantType grantType, @Query("username") String username,@Body YcLoginRequestEntity  ycLoginRequestEntity);

}
