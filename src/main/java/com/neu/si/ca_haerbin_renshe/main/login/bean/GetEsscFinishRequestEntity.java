/*
 * Request body holding an interface code, a sign number and a channel number. Jackson writes each
 * private field under the key in its annotation, and callers fill the fields only through the
 * setters.
 */
package com.neu.si.ca_haerbin_renshe.main.login.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class GetEsscFinishRequestEntity implements Serializable {
    @JsonProperty("JKBH")
    private String JKBH;
    @JsonProperty("signNo")
    private String signNo;
    @JsonProperty("channelNo")
    private String channelNo;

    public void setJKBH(String JKBH) {
        this.JKBH = JKBH;
    }

    public void setSignNo(String signNo) {
        this.signNo = signNo;
    }

    public void setChannelNo(String channelNo) {
        this.channelNo = channelNo;
    }
}
