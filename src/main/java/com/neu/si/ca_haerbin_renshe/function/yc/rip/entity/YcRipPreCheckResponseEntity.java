/*
 * Envelope for the pre-check reply with a nested block of state and result; the submit reply
 * extends this class, so both parse the same way.
 */
package com.neu.si.ca_haerbin_renshe.function.yc.rip.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**************************************************
 * 类名称：YcRipPreCheckResponseEntity
 * 类描述：人脸认证前校验的返回数据：data.state为"1"时可以刷脸，否则data.result为说明
 **************************************************/
@JsonIgnoreProperties(ignoreUnknown = true)
public class YcRipPreCheckResponseEntity implements Serializable {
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

    /**
     * The nested class needs its own ignoreUnknown, since the outer class's annotation does not
     * reach it.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class DataBean implements Serializable {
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
