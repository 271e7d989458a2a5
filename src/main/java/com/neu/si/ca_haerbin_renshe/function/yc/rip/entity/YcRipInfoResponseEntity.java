/*
 * Envelope for the record query reply with infocode, infomessage and a data block; unknown JSON
 * keys are ignored, so extra server fields do not break parsing.
 */
package com.neu.si.ca_haerbin_renshe.function.yc.rip.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**************************************************
 * 类名称：YcRipInfoResponseEntity
 * 类描述：认证记录查询（SD020101）的返回数据
 **************************************************/
@JsonIgnoreProperties(ignoreUnknown = true)
public class YcRipInfoResponseEntity implements Serializable {
    private String infocode;
    private String infomessage;
    private YcRipInfoDataEntity data;

    public String getInfocode() {
        return infocode;
    }

    public String getInfomessage() {
        return infomessage;
    }

    public YcRipInfoDataEntity getData() {
        return data;
    }
}
