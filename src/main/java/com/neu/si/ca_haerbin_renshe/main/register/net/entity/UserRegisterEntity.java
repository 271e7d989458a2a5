/*
 * Setter-filled request body like the other register entities, with a mobile number added. Its six
 * annotated private fields are serialized under their own names.
 */
package com.neu.si.ca_haerbin_renshe.main.register.net.entity;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class UserRegisterEntity implements Serializable {
    @JsonProperty("mobilenumber")
    private String mobilenumber;
    @JsonProperty("name")
    private String name;
    @JsonProperty("idNumber")
    private String idNumber;
    @JsonProperty("cardNumber")
    private String cardNumber;
    @JsonProperty("idType")
    private String idType;
    @JsonProperty("password")
    private String password;

    public void setMobilenumber(String mobilenumber) {
        this.mobilenumber = mobilenumber;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setIdType(String idType) {
        this.idType = idType;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Only the mobile number and ID number can be read back. These getters imply the same property
     * names as the annotated fields, so Jackson still writes each key once.
     */
    public String getMobilenumber() {
        return mobilenumber;
    }

    public String getIdNumber() {
        return idNumber;
    }
}
