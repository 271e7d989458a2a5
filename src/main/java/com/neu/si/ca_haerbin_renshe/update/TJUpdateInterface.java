/*
 * Retrofit service for the update check: a GET whose path embeds the package id, with the os tag
 * and installed version code as query parameters.
 */
package com.neu.si.ca_haerbin_renshe.update;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface TJUpdateInterface {
    //检查自更新
    @GET("/mobileupdate/apple/manager/udp/chk/{pkgid}.action")
    Call<NewUpdateInfo> checkUpdate(@Path(value = "pkgid") String pkgName,
                                               @Query("os") String os,
                                               @Query("vcode") int version);
}
