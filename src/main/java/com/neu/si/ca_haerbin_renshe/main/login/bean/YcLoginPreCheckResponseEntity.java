/*
 * Parses the pre-check result: infocode and infomessage at the top level, plus a data object with
 * state and result. Unlike the other response beans here, infocode is a String, so callers compare
 * it as text rather than as an int.
 */
package com.neu.si.ca_haerbin_renshe.main.login.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 刷脸登录前校验结果（YH090102）
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class YcLoginPreCheckResponseEntity {
    private String infocode;
    private String infomessage;
    private DataBean data;

    public String getInfocode() {
        return infocode;
    }

    public String getInfomessage() {
        return infomessage;
    }

    public DataBean getData() {
        return data;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class DataBean {
        private String state;
        private String result;

        public String getState() {
            return state;
        }

        public String getResult() {
            return result;
        }
    }
}
