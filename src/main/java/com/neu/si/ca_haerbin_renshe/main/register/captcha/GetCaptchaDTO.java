/*
 * Bean with four string fields, each with a getter and a setter. It has no annotations, so Jackson
 * maps it through those accessors and its JSON keys are mobilenumber, idNumber, captcha and
 * modify. Fields that are never set are written as null.
 */
package com.neu.si.ca_haerbin_renshe.main.register.captcha;

import java.io.Serializable;

public class GetCaptchaDTO implements Serializable {
    private String mobilenumber;
    private String idNumber;
    private String captcha;
    private String modify;

    public String getMobilenumber() {
        return mobilenumber;
    }

    public void setMobilenumber(String mobilenumber) {
        this.mobilenumber = mobilenumber;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public String getCaptcha() {
        return captcha;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    public String getModify() {
        return modify;
    }

    public void setModify(String modify) {
        this.modify = modify;
    }
}
