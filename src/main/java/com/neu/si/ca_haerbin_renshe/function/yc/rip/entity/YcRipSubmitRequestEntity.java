/*
 * A request body that adds an "img" key to the JKBH and AAC002 pair used by the other requests.
 * All three values are plain strings, so any image has to be turned into text before setImg is
 * called. The JSON keys come from the annotated fields, not the @JsonIgnore accessors.
 */
package com.neu.si.ca_haerbin_renshe.function.yc.rip.entity;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**************************************************
 * 类名称：YcRipSubmitRequestEntity
 **************************************************/
public class YcRipSubmitRequestEntity implements Serializable {
    @JsonProperty("JKBH")
    private String JKBH;

    @JsonProperty("AAC002")
    private String AAC002;

    /**
     * Serialized as lower-case "img", unlike the upper-case keys beside it, so the server must
     * expect exactly that key.
     */
    @JsonProperty("img")
    private String img;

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

    @JsonIgnore
    public String getImg() {
        return img;
    }

    @JsonIgnore
    public void setImg(String img) {
        this.img = img;
    }
}
