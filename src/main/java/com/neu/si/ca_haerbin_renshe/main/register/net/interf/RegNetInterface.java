/*
 * Retrofit declarations for the two registration submissions, each returning a Call<RegRespone>
 * that runs only when executed or enqueued.
 */
package com.neu.si.ca_haerbin_renshe.main.register.net.interf;

import com.neu.si.ca_haerbin_renshe.main.register.net.entity.CustomPersonUserDTO;
import com.neu.si.ca_haerbin_renshe.main.register.net.entity.RegRespone;
import com.neu.si.ca_haerbin_renshe.main.register.net.entity.RegisterEntity;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * submit's path starts with a slash, so Retrofit resolves it from the host root; regSubmit's
 * "uaa/..." resolves relative to the base URL's path.
 */
public interface RegNetInterface {

    /**
     * 提交注册信息 POST /uaa/ws/user/person/hn
     */
    @POST("/uaa/ws/user/person/hn")
    Call<RegRespone> submit(@Header("mobilenumber") String mobilenumber, @Header("captchaWord") String captchaWord, @Body() CustomPersonUserDTO body);


    /**
     * 提交注册信息 POST /uaa/ws/user/person/card
     */
    @POST("uaa/ws/user/person/card")
    Call<RegRespone> regSubmit(@Header("Authorization") String auth, @Body() RegisterEntity body);
}
