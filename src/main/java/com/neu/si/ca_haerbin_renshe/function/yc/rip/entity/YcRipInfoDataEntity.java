/*
 * Holds the data object of the info response, whose list under key "SD02" carries the records. The
 * activity shows only the first element and treats a null or empty list as nothing to show. The
 * accessors are @JsonIgnore, so the JSON name comes from the annotated field.
 */
package com.neu.si.ca_haerbin_renshe.function.yc.rip.entity;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**************************************************
 * 类名称：YcRipInfoDataEntity
 **************************************************/
public class YcRipInfoDataEntity implements Serializable {

    @JsonProperty("SD02")
    private List<YcRipInfoInnerDataEntity> SD02;

    @JsonIgnore
    public List<YcRipInfoInnerDataEntity> getSD02() {
        return SD02;
    }

    @JsonIgnore
    public void setSD02(List<YcRipInfoInnerDataEntity> SD02) {
        this.SD02 = SD02;
    }
}
