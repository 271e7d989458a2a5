/*
 * Setter-only request body carrying a card number, ID number, name, password and ID type. Jackson
 * serializes the annotated private fields under the key names shown, and fields that were never
 * set are written as JSON null.
 */
package com.neu.si.ca_haerbin_renshe.main.register.net.entity;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class RegisterEntity implements Serializable {
    @JsonProperty("cardNumber")
    private String cardNumber;
    @JsonProperty("idNumber")
    private String idNumber;
    @JsonProperty("name")
    private String name;
    @JsonProperty("password")
    private String password;
    @JsonProperty("idType")
    private String idType;

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setIdType(String idType) {
        this.idType = idType;
    }
}
