/*
 * Declares a Retrofit call that changes a password with a PUT to uaa/password/person, sending the
 * given Authorization header and a ChangeEntity body and expecting a RegRespone back.
 */
package com.neu.si.ca_haerbin_renshe.main.changepass.interf;

import com.neu.si.ca_haerbin_renshe.main.register.net.entity.RegRespone;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.PUT;

public interface ChangePasswordInterface {
    //修改密码
    @PUT("uaa/password/person")
    Call<RegRespone> changePwd(@Header("Authorization") String token,
                               @Body ChangeEntity resetEntity);
}
