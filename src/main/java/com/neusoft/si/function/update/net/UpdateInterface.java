/*
 * Deprecated Retrofit 1 form of the same endpoint, with an identical path and query. The void
 * method takes a BaseCallback as its last parameter, so Retrofit runs the request asynchronously
 * and reports through it.
 */
package com.neusoft.si.function.update.net;

import com.neusoft.si.base.net.callback.BaseCallback;
import com.neusoft.si.function.update.data.UpdateInfo;

import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

@Deprecated
public interface UpdateInterface
{
    /**
     * 查询更新的信息。
     *
     * @param pkgname  安卓包名
     * @param os       平台,安卓固定为a
     * @param vcode    当前应用的版本号
     * @param callback
     */
    @GET("/app/udp/chk/{pkgid}.action")
    public void checkUpdate(
            @Path("pkgid") String pkgname,
            @Query("os") String os,
            @Query("vcode") int vcode,
            BaseCallback<UpdateInfo> callback
    );

}
