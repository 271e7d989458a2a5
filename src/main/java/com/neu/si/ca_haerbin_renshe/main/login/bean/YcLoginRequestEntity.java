/*
 * Request body with a single img string. Jackson writes it under the img key, and callers set it
 * only through the setter.
 */
package com.neu.si.ca_haerbin_renshe.main.login.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class YcLoginRequestEntity implements Serializable {
    @JsonProperty("img")
    private String img;

    public void setImg(String img) {
        this.img = img;
    }
}
