/*
 * Retrofit interface with two calls to the same servlet path; the Authorization header is supplied
 * per call, as "Bearer " plus the access token in the callers shown.
 */
package com.neu.si.ca_haerbin_renshe.function.yc.cip.net;

import com.neu.si.ca_haerbin_renshe.function.yc.cip.entity.YcCipInfoRequestEntity;
import com.neu.si.ca_haerbin_renshe.function.yc.cip.entity.YcCipInfoResponseEntity;
import com.neu.si.ca_haerbin_renshe.function.yc.cip.entity.YcCipSubmitRequestEntity;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * 企业养老待遇资格认证：查询（SD080101）与提交（SD080102），由请求中的JKBH区分
 */
public interface YcCipInf {

    /**
     * The leading slash makes the path absolute from the host, so any path in the adapter's base
     * URL is dropped.
     */
    @POST("/mobile/app-si-web/EAPDomain/htmlservlet")
    Call<YcCipInfoResponseEntity> ycCipInfo(@Header("Authorization") String token, @Body YcCipInfoRequestEntity ycCipInfoRequestEntity);

    /**
     * 提交结果与查询同形：infocode、infomessage、data.result（认证结果文字）
     */
    @POST("/mobile/app-si-web/EAPDomain/htmlservlet")
    Call<YcCipInfoResponseEntity> ycCipSubmit(@Header("Authorization") String token, @Body YcCipSubmitRequestEntity ycCipSubmitRequestEntity);
}
