/*
 * Request body for submitting the qualification data, with the two ID fields, img, phone and the
 * address parts. Each field's JSON key comes from its @JsonProperty. The address keys match the
 * extras that YcCipMainActivity.jumpInfoPage bundles: phone, sheng, shi, qu, address, jiedao and
 * shequ. Most accessors carry @JsonIgnore, so the field annotations alone define the keys.
 */
package com.neu.si.ca_haerbin_renshe.function.yc.cip.entity;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 *
 * 【功能说明】： 资格认证 请求数据
 */

public class YcCipSubmitRequestEntity implements Serializable {
    @JsonProperty("JKBH")
    private String JKBH;
    @JsonProperty("AAC002")
    private String AAC002;
    @JsonProperty("img")
    private String img;
    @JsonProperty("phone")
    private String phone;
    @JsonProperty("sheng")
    private String sheng;
    @JsonProperty("shi")
    private String shi;
    @JsonProperty("qu")
    private String qu;
    @JsonProperty("address")
    private String address;
    @JsonProperty("jiedao")
    private String jiedao;
    @JsonProperty("shequ")
    private String shequ;

    /**
     * Explicit no-argument constructor, which Jackson needs to create the object when reading
     * JSON; all fields start as null.
     */
    public YcCipSubmitRequestEntity() {
    }

    public String getJiedao() {
        return jiedao;
    }

    public void setJiedao(String jiedao) {
        this.jiedao = jiedao;
    }

    public String getShequ() {
        return shequ;
    }

    public void setShequ(String shequ) {
        this.shequ = shequ;
    }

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

    @JsonIgnore
    public String getImg() {
        return img;
    }

    @JsonIgnore
    public void setImg(String img) {
        this.img = img;
    }

    @JsonIgnore
    public String getPhone() {
        return phone;
    }

    @JsonIgnore
    public void setPhone(String phone) {
        this.phone = phone;
    }

    @JsonIgnore
    public String getSheng() {
        return sheng;
    }

    @JsonIgnore
    public void setSheng(String sheng) {
        this.sheng = sheng;
    }

    @JsonIgnore
    public String getShi() {
        return shi;
    }

    @JsonIgnore
    public void setShi(String shi) {
        this.shi = shi;
    }

    @JsonIgnore
    public String getQu() {
        return qu;
    }

    @JsonIgnore
    public void setQu(String qu) {
        this.qu = qu;
    }

    @JsonIgnore
    public String getAddress() {
        return address;
    }

    @JsonIgnore
    public void setAddress(String address) {
        this.address = address;
    }
}
