/*
 * Jackson request bean that asks for one policy's content, with the interface number under JKBH
 * and the policy id under parm1.
 */
package com.neu.si.ca_haerbin_renshe.main.login.bean;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class PolicyContentCheckRequestEntity implements Serializable {
    @JsonProperty("JKBH")
    private String JKBH; //接口编号

    @JsonProperty("parm1")
    private String parm1;  //政策id

    @JsonIgnore
    public String getJKBH() {
        return JKBH;
    }

    @JsonIgnore
    public void setJKBH(String JKBH) {
        this.JKBH = JKBH;
    }

    @JsonIgnore
    public String getObjid() {
        return parm1;
    }

    /**
     * serObjid is the writer paired with getObjid; both are hidden from JSON, so only parm1 is
     * sent.
     */
    @JsonIgnore
    public void serObjid(String objid) {
        this.parm1 = objid;
    }
}
