/*
 * Declares three Retrofit POST calls that all go to the same htmlservlet path and carry an
 * Authorization header. The server can tell them apart only by the JSON body each one sends. Each
 * call returns its own response entity type.
 */
package com.neu.si.ca_haerbin_renshe.main.login.net;

import com.neu.si.ca_haerbin_renshe.main.login.bean.GetEsscFinishRequestEntity;
import com.neu.si.ca_haerbin_renshe.main.login.bean.GetEsscFinishResponseEntity;
import com.neu.si.ca_haerbin_renshe.main.login.bean.GetEsscRecordRequestEntity;
import com.neu.si.ca_haerbin_renshe.main.login.bean.GetEsscRecordResponseEntity;
import com.neu.si.ca_haerbin_renshe.main.login.bean.GetEsscSignResponseEntity;
import com.neu.si.ca_haerbin_renshe.main.login.bean.GetEssckRequestEntity;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface EsscInterFace {

    /**
     * All three methods share this path, so changing it here alone would send this call to a
     * different endpoint than the other two.
     */
    @POST("/mobile/app-si-web/EAPDomain/htmlservlet")
    Call<GetEsscSignResponseEntity> getSignId(@Header("Authorization") String Authorization, @Body GetEssckRequestEntity esssRequestEntity);

    @POST("/mobile/app-si-web/EAPDomain/htmlservlet")
    Call<GetEsscFinishResponseEntity> getEsscFinish(@Header("Authorization") String Authorization, @Body GetEsscFinishRequestEntity esssRequestEntity);

    @POST("/mobile/app-si-web/EAPDomain/htmlservlet")
    Call<GetEsscRecordResponseEntity> getEsscRecord(@Header("Authorization") String Authorization, @Body GetEsscRecordRequestEntity esssRequestEntity);
}
