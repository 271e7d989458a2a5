package com.neusoft.si.function.updateUnit.net;

import com.neusoft.si.function.update.data.UpdateInfo;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit interface: the relative URL is joined to the base URL of whatever Retrofit instance
 * creates it, and the pkgId path segment is filled from the first argument.
 */
public interface UpdateInterface {
    /**
     * 检查更新
     *
     * @param pgkId pgkId
     * @param os    os
     * @param vcode vcode
     * @return Call<UpdateInfo>
     */
    @GET("/passport/app/udp/chk/{pkgId}.action")
    public Call<UpdateInfo> checkUpdate(@Path("pkgId") String pgkId,
                                        @Query("os") String os,
                                        @Query("vcode") int vcode);

}
