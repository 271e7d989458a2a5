/*
 * Declares a GET on the htmlservlet path that sends the Authorization header and passes its code
 * as the JKBH query parameter, returning a UserInfoWrapper.
 */
package com.neu.si.ca_haerbin_renshe.main.login.net;

import com.neu.si.ca_haerbin_renshe.main.login.bean.UserInfoWrapper;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

/**
 * @title 获取个人信息接口
 * @describe 获取个人信息接口
 */
public interface UserInfoNetInf {

    @GET("/mobile/app-si-web/EAPDomain/htmlservlet")
    Call<UserInfoWrapper> info(@Header("Authorization") String authToken, @Query("JKBH") String jkbh);
}
