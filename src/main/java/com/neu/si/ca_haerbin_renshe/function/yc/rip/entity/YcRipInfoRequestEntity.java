/*
 * Body of the info request sent by initView. JKBH is set to a fixed code and AAC002 to the id
 * passed in the intent. Both are serialized under the keys named in @JsonProperty, through the
 * fields rather than the @JsonIgnore accessors.
 */
package com.neu.si.ca_haerbin_renshe.function.yc.rip.entity;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**************************************************
 * 类名称：YcRipInfoRequestEntity
 **************************************************/
public class YcRipInfoRequestEntity implements Serializable {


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
