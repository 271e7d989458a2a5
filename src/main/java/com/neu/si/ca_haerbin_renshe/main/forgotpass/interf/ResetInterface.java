/*
 * Declares the Retrofit calls for password reset. Each returns a Call to enqueue. doReset sends
 * the mobile number and captcha as headers, and its leading slash resolves the path from the host
 * root rather than the base URL path.
 */
package com.neu.si.ca_haerbin_renshe.main.forgotpass.interf;

import com.neu.si.ca_haerbin_renshe.main.forgotpass.entity.PassWordResetDTO;
import com.neu.si.ca_haerbin_renshe.main.register.net.entity.RegRespone;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.PUT;

public interface ResetInterface {
    @PUT("uaa/ws/password/reset/custom")
    Call<RegRespone> userReset(@Header("Authorization") String auth, @Body ResetEntity entity);
    @PUT("/uaa/custom/password/reset")
    Call<RegRespone> doReset(@Header("mobilenumber") String mobilenumber, @Header("captcha") String captcha, @Body PassWordResetDTO restentity);
}
