/*
 * Request body for the check call made in YcCipMainActivity.checkIfNeeded, where JKBH gets a fixed
 * value and AAC002 gets the typed ID. The field annotations set the JSON keys, and @JsonIgnore on
 * the accessors keeps Jackson from treating them as separate properties.
 */
package com.neu.si.ca_haerbin_renshe.function.yc.cip.entity;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 *
 * 【功能说明】： 查询是否需要待遇认证的请求参数
 */

public class YcCipInfoRequestEntity implements Serializable {


    @JsonProperty("JKBH")
    private String JKBH;
    @JsonProperty("AAC002")
    private String AAC002;


    @JsonIgnore
    public String getJKBH() {
        return JKBH;
    }

    @JsonIgnore
    public void setJKBH(String JKBH) {
        this.JKBH = JKBH;
    }

    @JsonIgnore
    public String getAAC002() {
        return AAC002;
    }

    @JsonIgnore
    public void setAAC002(String AAC002) {
        this.AAC002 = AAC002;
    }
}
