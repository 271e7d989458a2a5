/*
 * Declares the Retrofit 2 update-check endpoint; for package com.example.app at version 12 the
 * request is /app/udp/chk/com.example.app.action?os=a&vcode=12.
 */
package com.neusoft.si.function.update.net;

import com.neusoft.si.function.update.data.UpdateInfo;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface Update2Interface
{
    /**
     * 查询更新的信息。
     *
     * @param pkgname 安卓包名
     * @param os      平台,安卓固定为a
     * @param vcode   当前应用的版本号
     */
    @GET("/app/udp/chk/{pkgid}.action")
    public Call<UpdateInfo> checkUpdate(
            @Path("pkgid") String pkgname,
            @Query("os") String os,
            @Query("vcode") int vcode
    );

}
