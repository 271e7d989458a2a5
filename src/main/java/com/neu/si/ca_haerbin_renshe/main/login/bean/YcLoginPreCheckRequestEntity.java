/*
 * Jackson request bean for a pre-login check that sends only the interface number under JKBH and
 * the AAC002 value under AAC002.
 */
package com.neu.si.ca_haerbin_renshe.main.login.bean;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class YcLoginPreCheckRequestEntity implements Serializable {
    @JsonProperty("JKBH")
    private String JKBH;

    @JsonProperty("AAC002")
    private String AAC002;

    @JsonIgnore
    public String getJKBH() {
        return JKBH;
    }

    @JsonIgnore
    public void setJKBH(String JKBH) {
        this.JKBH = JKBH;
    }

    @JsonIgnore
    public String getAAC002() {
        return AAC002;
    }

    @JsonIgnore
    public void setAAC002(String AAC002) {
        this.AAC002 = AAC002;
    }
}
