/*
 * Retrofit declarations for requesting SMS verification codes. One puts the request type and
 * mobile number in the URL path; the other sends an ID number and name body. Responses come back
 * as raw ResponseBody for the caller to parse.
 */
package com.neu.si.ca_haerbin_renshe.main.register.net.interf;

import com.neu.si.ca_haerbin_renshe.main.register.captcha.GetCaptchaByIDNumberNameDTO;
import com.neu.si.ca_haerbin_renshe.main.register.captcha.GetCaptchaDTO;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Retrofit URL-encodes the path values before substituting them.
 */
public interface SmsInterface {
    /**
     * 根据请求类型获取手机验证码
     *
     * @param RequestType   请求类型
     * @param mobilenumber  手机号
     * @param getCaptchaDTO 验证码请求的实体类
     */
    @POST("/uaa/captcha/sm/{requestType}/{mobilenumber}")
    Call<ResponseBody> getPhoneVerify(@Path("requestType") String RequestType, @Path("mobilenumber") String mobilenumber, @Body() GetCaptchaDTO getCaptchaDTO);

    /**
     * 根据身份证号和姓名获取手机验证码
     */
    @POST("/uaa/captcha/sm/byidnumbername")
    Call<ResponseBody> getPhoneVerifyByIdNumberName(@Body() GetCaptchaByIDNumberNameDTO getCaptchaByIDNumberNameDTO);

}
