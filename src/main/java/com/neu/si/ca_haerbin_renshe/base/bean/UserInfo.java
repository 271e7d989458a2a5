/*
 * Serializable holder for the logged-in user's record, mapped to and from JSON by Jackson through
 * the JsonProperty keys on its thirteen String fields. Each field has a plain getter and setter
 * with no checks. Codes such as the user type or card status are kept exactly as received.
 */
package com.neu.si.ca_haerbin_renshe.base.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * @描述：登录用户信息
 */

public class UserInfo implements Serializable {
    /**
     * Jackson uses the key named in JsonProperty, so a Java field can be renamed freely but the
     * annotation value must keep matching the JSON.
     */
    @JsonProperty("cname")
    private String cname;// 用户姓名

    @JsonProperty("idno")
    private String idno;// 公民身份号码

    /**
     * idtype and bac061 carry the same description, yet they are separate keys and can hold
     * different values.
     */
    @JsonProperty("idtype")
    private String idtype;// 用户类别（0 单位 1 个人）
    @JsonProperty("bac061")
    private String bac061;// 用户类别（0 单位 1 个人）

    @JsonProperty("aae140")
    private String aae140;// 险种类别（1 居民医保、19 灵活就业、21 老城区居民、22 新城区居民、51 职工生育、52 职工工伤、53 职工失业、...

    @JsonProperty("aaa027")
    private String aaa027;// 统筹区域编码

    @JsonProperty("aab034")
    private String aab034;// 鉴别码

    @JsonProperty("aae003")
    private String aae003;// 联系电话

    @JsonProperty("aae008")
    private String aae008;// 社保卡状态（ 0 正常，1 挂失，2 申领次卡，3注销 ，9 其它）

    @JsonProperty("aae180")
    private String aae180;// 银行账号

    @JsonProperty("aae200")
    private String aae200;// 开户银行

    @JsonProperty("aab004")
    private String aab004;// 户口所在地(居民用) 人员信息写入时使用，单位信息固定为0

    @JsonProperty("aae240")
    private String aae240;// 开户银行类型（结算接口字典项bae020）

    /**
     * The accessors are not annotated, and their names yield the same keys as the field
     * annotations, so Jackson sees one property per field.
     */
    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public String getIdno() {
        return idno;
    }

    public void setIdno(String idno) {
        this.idno = idno;
    }

    public String getIdtype() {
        return idtype;
    }

    public void setIdtype(String idtype) {
        this.idtype = idtype;
    }

    public String getBac061() {
        return bac061;
    }

    public void setBac061(String bac061) {
        this.bac061 = bac061;
    }

    public String getAae140() {
        return aae140;
    }

    public void setAae140(String aae140) {
        this.aae140 = aae140;
    }

    public String getAaa027() {
        return aaa027;
    }

    public void setAaa027(String aaa027) {
        this.aaa027 = aaa027;
    }

    public String getAab034() {
        return aab034;
    }

    public void setAab034(String aab034) {
        this.aab034 = aab034;
    }

    public String getAae003() {
        return aae003;
    }

    public void setAae003(String aae003) {
        this.aae003 = aae003;
    }

    public String getAae008() {
        return aae008;
    }

    public void setAae008(String aae008) {
        this.aae008 = aae008;
    }

    public String getAae180() {
        return aae180;
    }

    public void setAae180(String aae180) {
        this.aae180 = aae180;
    }

    public String getAae200() {
        return aae200;
    }

    public void setAae200(String aae200) {
        this.aae200 = aae200;
    }

    public String getAab004() {
        return aab004;
    }

    public void setAab004(String aab004) {
        this.aab004 = aab004;
    }

    public String getAae240() {
        return aae240;
    }

    public void setAae240(String aae240) {
        this.aae240 = aae240;
    }

    @Override
    public String toString() {
        // Lists all thirteen fields in declaration order, each value in single quotes, and a null
        // field prints as 'null'. The output includes the identity number, phone number and bank
        // account in full.
        return "UserInfo{" +
                "cname='" + cname + '\'' +
                ", idno='" + idno + '\'' +
                ", idtype='" + idtype + '\'' +
                ", bac061='" + bac061 + '\'' +
                ", aae140='" + aae140 + '\'' +
                ", aaa027='" + aaa027 + '\'' +
                ", aab034='" + aab034 + '\'' +
                ", aae003='" + aae003 + '\'' +
                ", aae008='" + aae008 + '\'' +
                ", aae180='" + aae180 + '\'' +
                ", aae200='" + aae200 + '\'' +
                ", aab004='" + aab004 + '\'' +
                ", aae240='" + aae240 + '\'' +
                '}';
    }
}
