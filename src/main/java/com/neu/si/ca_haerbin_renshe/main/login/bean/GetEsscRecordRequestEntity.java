/*
 * Serializable request bean that carries one person's identity, contact and social-insurance
 * details, a handwritten-signature reference, and an action type with its description, for Jackson
 * to write as JSON. Each field goes out under the key in its @JsonProperty, so renaming a Java
 * field does not change its wire name. All values are plain strings with no checks, and any field
 * never set stays null. The getters and setters only read and write their own field, and their
 * order differs from the field order with no effect.
 */
package com.neu.si.ca_haerbin_renshe.main.login.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 用户个人信息填写
 */
public class GetEsscRecordRequestEntity implements Serializable {

    /**
     * The one key in upper case here, matching the JKBH interface-number key that the other
     * request beans also use.
     */
    @JsonProperty("JKBH")
    private String JKBH;//接口编号

    @JsonProperty("channelNo")
    private String channelNo;//渠道号

    @JsonProperty("esscNo")
    private String esscNo;//电子凭证ID

    @JsonProperty("idNumber")
    private String idNumber;//身份证号码

    @JsonProperty("name")
    private String name;//姓名

    @JsonProperty("signNo")
    private String signNo;//手写签名id

    /**
     * Birthday, sex and the insurance and region codes are free strings, so whatever format the
     * caller supplies is passed through unchanged.
     */
    @JsonProperty("birthDay")
    private String birthDay;//生日

    @JsonProperty("sex")
    private String sex;//性别

    @JsonProperty("phone")
    private String phone;//手机号

    /**
     * personNumber, siNo and sscNo are kept apart from idNumber, and none of them is derived from
     * another in this class.
     */
    @JsonProperty("personNumber")
    private String personNumber;//个人编号

    @JsonProperty("siNo")
    private String siNo;//参保所在市县

    @JsonProperty("siTypeCode")
    private String siTypeCode;//参保险种

    @JsonProperty("sscNo")
    private String sscNo;//社会保障卡ID

    @JsonProperty("signLevel")
    private String signLevel;//手写签名类型

    @JsonProperty("actionType")
    private String actionType;//操作类型

    @JsonProperty("actionName")
    private String actionName;//操作内容


    /**
     * Plain accessors with no validation or conversion; passing null clears the field.
     */
    public String getJKBH() {
        return JKBH;
    }

    public void setJKBH(String JKBH) {
        this.JKBH = JKBH;
    }

    public String getChannelNo() {
        return channelNo;
    }

    public void setChannelNo(String channelNo) {
        this.channelNo = channelNo;
    }

    public String getEsscNo() {
        return esscNo;
    }

    public void setEsscNo(String esscNo) {
        this.esscNo = esscNo;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public String getBirthDay() {
        return birthDay;
    }

    public void setBirthDay(String birthDay) {
        this.birthDay = birthDay;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getPersonNumber() {
        return personNumber;
    }

    public void setPersonNumber(String personNumber) {
        this.personNumber = personNumber;
    }

    public String getSiNo() {
        return siNo;
    }

    public void setSiNo(String siNo) {
        this.siNo = siNo;
    }

    public String getSiTypeCode() {
        return siTypeCode;
    }

    public void setSiTypeCode(String siTypeCode) {
        this.siTypeCode = siTypeCode;
    }

    public String getSscNo() {
        return sscNo;
    }

    public void setSscNo(String sscNo) {
        this.sscNo = sscNo;
    }

    public String getSignNo() {
        return signNo;
    }

    public void setSignNo(String signNo) {
        this.signNo = signNo;
    }

    public String getSignLevel() {
        return signLevel;
    }

    public void setSignLevel(String signLevel) {
        this.signLevel = signLevel;
    }

    public String getActionType() {
        return actionType;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public String getActionName() {
        return actionName;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }
}
