/*
 * Jackson bean for a person's ID number, name and mobile. The class annotation makes unknown JSON
 * keys ignored, so only these three fields are filled, and any key missing from the JSON leaves
 * its field null.
 */
package com.neu.si.ca_haerbin_renshe.main.login.manager;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * 个人信息（/uaa/user）
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PersonInfo implements Serializable {
    private String idNumber;
    private String name;
    private String mobile;

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
