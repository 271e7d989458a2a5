/*
 * Declares the account calls: a GET that reads the signed-in user's profile and two PUTs that
 * change the mobile number or the password. All three send the Authorization header. The two PUTs
 * also send a captcha and a mobile number as headers, and they return the raw ResponseBody,
 * leaving parsing to the caller.
 */
package com.neu.si.ca_haerbin_renshe.main.login.net;

import com.neu.si.ca_haerbin_renshe.main.login.manager.ModifyPass;
import com.neu.si.ca_haerbin_renshe.main.login.manager.ModifyPhone;
import com.neu.si.ca_haerbin_renshe.main.login.manager.PersonInfo;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.PUT;

/**
 * @title 个人信息接口
 * @describe 获取个人信息、修改手机号及密码接口
 */
public interface PersonInfoInterface {

    @GET("/uaa/user")
    Call<PersonInfo> getpersonInfo(@Header("Authorization") String authorization);

    @PUT("/uaa/user/person/mobilenumber")
    Call<ResponseBody> modifyPhone(@Header("Authorization") String authorization,@Header("captcha") String captcha,@Header("mobilenumber") String mobilenumber, @Body ModifyPhone modifyPhone);

    @PUT("/uaa/password/person")
    Call<ResponseBody> modifyPass(@Header("Authorization") String authorization,@Header("captcha") String captcha,@Header("mobilenumber") String mobilenumber, @Body ModifyPass modifyPass);

}
