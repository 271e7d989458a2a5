/*
 * Serializable Jackson request bean for a phone-based electronic-key login, carrying the interface
 * number, the AAC002 and AAC003 values and a phone number under the upper-case keys set on each
 * field.
 */
package com.neu.si.ca_haerbin_renshe.main.login.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 电子钥匙手机认证登录
 */
public class GetEssckRequestEntity implements Serializable {
    @JsonProperty("JKBH")
    private String JKBH; //接口编号

    @JsonProperty("AAC002")
    private String AAC002;

    @JsonProperty("AAC003")
    private String AAC003;

    @JsonProperty("PHONE")
    private String PHONE;

    public String getJKBH() {
        return JKBH;
    }

    public void setJKBH(String JKBH) {
        this.JKBH = JKBH;
    }

    public String getAAC002() {
        return AAC002;
    }

    public void setAAC002(String AAC002) {
        this.AAC002 = AAC002;
    }

    /**
     * These accessor names differ in case from their fields, while the JSON keys still come from
     * the field annotations.
     */
    public String getAac003() {
        return AAC003;
    }

    public void setAac003(String aac003) {
        AAC003 = aac003;
    }

    public String getPhone() {
        return PHONE;
    }

    public void setPhone(String phone) {
        this.PHONE = phone;
    }
}
