/*
 * One record from the SD02 list, holding nine string properties whose JSON keys are the upper-case
 * names in each @JsonProperty. Jackson maps each key through the annotated field, while the
 * @JsonIgnore accessors serve only Java callers such as refreshData. Every value may be absent,
 * leaving the field null.
 */
package com.neu.si.ca_haerbin_renshe.function.yc.rip.entity;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**************************************************
 * 类名称：YcRipInfoInnerDataEntity
 **************************************************/
public class YcRipInfoInnerDataEntity implements Serializable {

    /**
     * A null or "" value makes refreshData hide the birthday row instead of filling it.
     */
    @JsonProperty("DBIRTHDAY")
    private String DBIRTHDAY;

    @JsonProperty("DCHECKDATE")
    private String DCHECKDATE;

    @JsonProperty("PHONE")
    private String PHONE;

    @JsonProperty("RESULT")
    private String RESULT;

    @JsonProperty("VCARDID")
    private String VCARDID;

    @JsonProperty("VNAME")
    private String VNAME;

    /**
     * A null or "" value makes refreshData hide the next-date row.
     */
    @JsonProperty("VNEXTDATE")
    private String VNEXTDATE;

    /**
     * Displayed in tvVresult.
     */
    @JsonProperty("VRESULT")
    private String VRESULT;

    /**
     * A null or "" value makes refreshData hide the sex row.
     */
    @JsonProperty("VSEX")
    private String VSEX;

    @JsonIgnore
    public String getVNAME() {
        return VNAME;
    }

    @JsonIgnore
    public void setVNAME(String VNAME) {
        this.VNAME = VNAME;
    }


    @JsonIgnore
    public String getVCARDID() {
        return VCARDID;
    }

    @JsonIgnore
    public void setVCARDID(String VCARDID) {
        this.VCARDID = VCARDID;
    }

    @JsonIgnore
    public String getDBIRTHDAY() {
        return DBIRTHDAY;
    }

    @JsonIgnore
    public void setDBIRTHDAY(String DBIRTHDAY) {
        this.DBIRTHDAY = DBIRTHDAY;
    }

    @JsonIgnore
    public String getVSEX() {
        return VSEX;
    }

    @JsonIgnore
    public void setVSEX(String VSEX) {
        this.VSEX = VSEX;
    }

    @JsonIgnore
    public String getVNEXTDATE() {
        return VNEXTDATE;
    }

    @JsonIgnore
    public void setVNEXTDATE(String VNEXTDATE) {
        this.VNEXTDATE = VNEXTDATE;
    }

    @JsonIgnore
    public String getRESULT() {
        return RESULT;
    }

    @JsonIgnore
    public void setRESULT(String RESULT) {
        this.RESULT = RESULT;
    }

    @JsonIgnore
    public String getDCHECKDATE() {
        return DCHECKDATE;
    }

    @JsonIgnore
    public void setDCHECKDATE(String DCHECKDATE) {
        this.DCHECKDATE = DCHECKDATE;
    }

    @JsonIgnore
    public String getVRESULT() {
        return VRESULT;
    }

    @JsonIgnore
    public void setVRESULT(String VRESULT) {
        this.VRESULT = VRESULT;
    }

    @JsonIgnore
    public String getPHONE() {
        return PHONE;
    }

    @JsonIgnore
    public void setPHONE(String PHONE) {
        this.PHONE = PHONE;
    }
}
