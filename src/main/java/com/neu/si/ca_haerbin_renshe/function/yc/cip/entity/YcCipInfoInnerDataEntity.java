/*
 * Data block of the pension qualification reply with getters only, so its values come from
 * deserialization; unknown JSON keys are ignored.
 */
package com.neu.si.ca_haerbin_renshe.function.yc.cip.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * 【功能说明】： 待遇认证查询结果：state为"1"时需要认证（time为提示文字），否则result为说明；其余为联系信息
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class YcCipInfoInnerDataEntity implements Serializable {
    private String state;
    /**
     * The submit flow forwards this field to the result screen after a successful SD080102.
     */
    private String result;
    private String time;
    /**
     * These contact fields share their names with the extras the edit screen reads: phone, sheng,
     * shi, qu, jiedao, shequ, address, name and aac002.
     */
    private String phone;
    private String sheng;
    private String shi;
    private String qu;
    private String address;
    private String aac002;
    private String name;
    private String jiedao;
    private String shequ;

    public String getState() {
        return state;
    }

    public String getResult() {
        return result;
    }

    public String getTime() {
        return time;
    }

    public String getPhone() {
        return phone;
    }

    public String getSheng() {
        return sheng;
    }

    public String getShi() {
        return shi;
    }

    public String getQu() {
        return qu;
    }

    public String getAddress() {
        return address;
    }

    public String getAac002() {
        return aac002;
    }

    public String getName() {
        return name;
    }

    public String getJiedao() {
        return jiedao;
    }

    public String getShequ() {
        return shequ;
    }
}
