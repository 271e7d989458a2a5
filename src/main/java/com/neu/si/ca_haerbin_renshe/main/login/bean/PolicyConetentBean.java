/*
 * Maps the content response that both NewsContentActivity and PolicyContentActivity load. It holds
 * infocode and infomessage, plus a data object whose content string is the HTML those pages
 * display.
 */
package com.neu.si.ca_haerbin_renshe.main.login.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 通知公告、政策法规内容
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PolicyConetentBean {
    private int infocode;
    private String infomessage;
    private DataBean data;

    public int getInfocode() {
        return infocode;
    }

    public String getInfomessage() {
        return infomessage;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * data is null when the key is missing. The content pages read getData().getContent() only
     * after infocode equals 1.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class DataBean {
        private String content;

        public String getContent() {
            return content;
        }
    }
}
