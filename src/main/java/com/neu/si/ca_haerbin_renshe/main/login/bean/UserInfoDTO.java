/*
 * Serializable user-profile holder read from JSON: account level, whether a phone, a face and a
 * password are bound or set, plus name and phone number.
 */
package com.neu.si.ca_haerbin_renshe.main.login.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class UserInfoDTO implements Serializable {
    /**
     * A fixed id keeps Java serialization of saved instances compatible when fields are added or
     * removed.
     */
    private static final long serialVersionUID = -98451147739299L;

    /**
     * The primitive level and flags default to 0 and false when the JSON leaves them out.
     */
    private int level;            //等级
    private boolean phone;        //是否绑定手机
    private boolean face;         //是否绑定人脸
    private String name;
    private String phoneNo;
    /**
     * The JSON key passwd binds to this field, and through the matching name to isPassword and
     * setPassword.
     */
    @JsonProperty("passwd")       //是否设置密码
    private boolean password;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public boolean isPhone() {
        return phone;
    }

    public void setPhone(boolean phone) {
        this.phone = phone;
    }

    public boolean isFace() {
        return face;
    }

    public void setFace(boolean face) {
        this.face = face;
    }

    public boolean isPassword() {
        return password;
    }

    public void setPassword(boolean password) {
        this.password = password;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    /**
     * Prints all six fields in declaration order; a null name or phoneNo appears as the text null.
     */
    @Override
    public String toString() {
        return "UserInfoDTO{" +
                "level=" + level +
                ", phone=" + phone +
                ", face=" + face +
                ", name=" + name +
                ", phoneNo=" + phoneNo +
                ", password=" + password +
                '}';
    }
}
