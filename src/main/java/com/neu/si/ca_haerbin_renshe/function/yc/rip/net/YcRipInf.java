/*
 * Declares three Retrofit POST calls for the "yc rip" flow: an info lookup, a pre-check and a
 * submit. Each call sends the caller's token in the Authorization header and a request entity as
 * the body, and returns a Call for its own response entity.
 */
package com.neu.si.ca_haerbin_renshe.function.yc.rip.net;

import com.neu.si.ca_haerbin_renshe.function.yc.rip.entity.YcRipInfoRequestEntity;
import com.neu.si.ca_haerbin_renshe.function.yc.rip.entity.YcRipInfoResponseEntity;
import com.neu.si.ca_haerbin_renshe.function.yc.rip.entity.YcRipPreCheckRequestEntity;
import com.neu.si.ca_haerbin_renshe.function.yc.rip.entity.YcRipPreCheckResponseEntity;
import com.neu.si.ca_haerbin_renshe.function.yc.rip.entity.YcRipSubmitRequestEntity;
import com.neu.si.ca_haerbin_renshe.function.yc.rip.entity.YcRipSubmitResponseEntity;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface YcRipInf {

    /**
     * All three methods post to this same path. Only the body entity and the expected response
     * type tell them apart on the client side.
     */
    @POST("/mobile/app-si-web/EAPDomain/htmlservlet")
    Call<YcRipInfoResponseEntity> ycRipInfo(@Header("Authorization") String token, @Body YcRipInfoRequestEntity ycRipInfoRequestEntity);

    @POST("/mobile/app-si-web/EAPDomain/htmlservlet")
    Call<YcRipPreCheckResponseEntity> ycRipPreCheck(@Header("Authorization") String token, @Body YcRipPreCheckRequestEntity ycRipPreCheckRequestEntity);

    @POST("/mobile/app-si-web/EAPDomain/htmlservlet")
    Call<YcRipSubmitResponseEntity> ycRipSubmit(@Header("Authorization") String token, @Body YcRipSubmitRequestEntity ycRipSubmitRequestEntity);
}
