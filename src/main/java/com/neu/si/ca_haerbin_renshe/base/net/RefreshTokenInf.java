package com.neu.si.ca_haerbin_renshe.base.net;

import com.neu.si.ca_haerbin_renshe.base.bean.AuthToken;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

/**
 * @Description: 封装刷新token管理接口
 */

public interface RefreshTokenInf{
    /**
     * 刷新token请求的函数
     */
    @GET("/uaa/oauth/token")
    Call<AuthToken> refresh(
            @Header("Authorization") String authorization,
            @Query("grant_type") String grantType, @Query("refresh_token") String refreshToken);
}
