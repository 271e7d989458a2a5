/*
 * Write-only request body whose setters fill three private fields. The JsonProperty annotations
 * let Jackson emit the fields under the keys mobilenumber, idNumber and name, even though the
 * class has no getters.
 */
package com.neu.si.ca_haerbin_renshe.main.register.captcha;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class GetCaptchaByIDNumberNameDTO implements Serializable {
    @JsonProperty("mobilenumber")
    private String mobilenumber;
    @JsonProperty("idNumber")
    private String idNumber;
    @JsonProperty("name")
    private String name;

    public void setMobilenumber(String mobilenumber) {
        this.mobilenumber = mobilenumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public void setName(String name) {
        this.name = name;
    }
}
