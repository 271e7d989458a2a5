/*
 * Jackson request bean for a paged news-list query: the interface number plus page number, page
 * size and id type, sent under the generic keys parm1 to parm3.
 */
package com.neu.si.ca_haerbin_renshe.main.login.bean;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class NewsListCheckRequestEntity implements Serializable {
    @JsonProperty("JKBH")
    private String JKBH; //接口编号

    /**
     * Primitive int, so a page number that is never set is sent as 0, not null.
     */
    @JsonProperty("parm1")
    private int parm1; //页码  	第几页

    @JsonProperty("parm2")
    private String parm2; //页展示名	每页数据条数

    @JsonProperty("parm3")
    private String parm3; //id类型

    @JsonIgnore
    public String getJKBH() {
        return JKBH;
    }

    @JsonIgnore
    public void setJKBH(String JKBH) {
        this.JKBH = JKBH;
    }

    @JsonIgnore
    public int getPageNo() {
        return parm1;
    }

    @JsonIgnore
    public void setPageNo(int pageNo) {
        this.parm1 = pageNo;
    }

    @JsonIgnore
    public String getShowName() {
        return parm2;
    }

    @JsonIgnore
    public void setShowName(String showName) {
        this.parm2 = showName;
    }

    @JsonIgnore
    public String getObjectName() {
        return parm3;
    }

    @JsonIgnore
    public void setObjectName(String objectName) {
        this.parm3 = objectName;
    }
}
