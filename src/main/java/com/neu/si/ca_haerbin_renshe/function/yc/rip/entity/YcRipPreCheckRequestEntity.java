/*
 * A two-field request body carrying the same JSON keys, JKBH and AAC002, as the info request.
 * Jackson serializes them through the annotated fields, while the accessors are marked @JsonIgnore
 * so they add no properties of their own.
 */
package com.neu.si.ca_haerbin_renshe.function.yc.rip.entity;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**************************************************
 * 类名称：YcRipPreCheckRequestEntity
 * 类描述：获取人脸验证之前缓存的必要信息
 **************************************************/
public class YcRipPreCheckRequestEntity implements Serializable {
    /**
     * Keyed "JKBH" in the JSON body, the same key the info request uses for its fixed code.
     */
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
