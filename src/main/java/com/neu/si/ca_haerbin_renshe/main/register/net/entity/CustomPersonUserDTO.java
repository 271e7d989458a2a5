/*
 * Write-only request body of six strings that callers fill through setters. Nothing reads the
 * fields back, so the JsonProperty annotations are what let Jackson find and serialize them under
 * the same names. Any field left unset goes out as JSON null.
 */
package com.neu.si.ca_haerbin_renshe.main.register.net.entity;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class CustomPersonUserDTO implements Serializable {
    @JsonProperty("name")
    private String name;
    @JsonProperty("idNumber")
    private String idNumber;
    @JsonProperty("idType")
    private String idType;
    @JsonProperty("password")
    private String password;
    @JsonProperty("clientType")
    private String clientType;
    @JsonProperty("secretQuestion")
    private String secretQuestion;

    public void setName(String name) {
        this.name = name;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public void setIdType(String idType) {
        this.idType = idType;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public void setSecretQuestion(String secretQuestion) {
        this.secretQuestion = secretQuestion;
    }
}
