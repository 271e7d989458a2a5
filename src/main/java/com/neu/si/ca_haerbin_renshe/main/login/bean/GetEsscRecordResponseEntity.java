/*
 * Response reduced to a numeric infocode and an infomessage. Any other JSON keys are ignored
 * instead of failing the parse.
 */
package com.neu.si.ca_haerbin_renshe.main.login.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetEsscRecordResponseEntity {
    private int infocode;
    private String infomessage;

    public int getInfocode() {
        return infocode;
    }

    public String getInfomessage() {
        return infomessage;
    }
}
