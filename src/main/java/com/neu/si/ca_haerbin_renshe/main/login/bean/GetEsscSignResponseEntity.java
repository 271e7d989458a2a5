/*
 * Response carrying an infocode and a sign string. Unknown JSON keys are ignored rather than
 * failing deserialization.
 */
package com.neu.si.ca_haerbin_renshe.main.login.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetEsscSignResponseEntity {
    private int infocode;
    private String sign;

    public int getInfocode() {
        return infocode;
    }

    public String getSign() {
        return sign;
    }
}
