/*
 * Envelope shared by the query and submit replies: the edit screen treats infocode "1" as success,
 * shows infomessage otherwise, and reads details from data.
 */
package com.neu.si.ca_haerbin_renshe.function.yc.cip.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * 【功能说明】： 查询是否需要待遇认证的返回数据（提交认证的返回同形）
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class YcCipInfoResponseEntity implements Serializable {
    private String infocode;
    private String infomessage;
    private YcCipInfoInnerDataEntity data;

    public String getInfocode() {
        return infocode;
    }

    public String getInfomessage() {
        return infomessage;
    }

    public YcCipInfoInnerDataEntity getData() {
        return data;
    }
}
