/*
 * Maps a request description sent by the web page into nested objects. It holds a serial number, a
 * request URL, a headers object with mobilenumber and captcha, and a body object with an ID
 * number, a mobilenumber and the old and new passwords. All three levels ignore unknown JSON keys,
 * so extra fields from the page do not break parsing, and any missing key stays null. The headers
 * and the body each hold their own mobilenumber, which are read independently and need not match.
 */
package com.neu.si.ca_haerbin_renshe.main.login.manager;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * 网页 Native.requestNet 的请求数据
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ModifyPhoneDTO implements Serializable {
    private String serialNum;
    private String requestUrl;
    private RequestHeaders requestHeaders;
    private RequestBody requestBody;

    public String getSerialNum() {
        return serialNum;
    }

    public void setSerialNum(String serialNum) {
        this.serialNum = serialNum;
    }

    public String getRequestUrl() {
        return requestUrl;
    }

    public void setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
    }

    public RequestHeaders getRequestHeaders() {
        return requestHeaders;
    }

    public void setRequestHeaders(RequestHeaders requestHeaders) {
        this.requestHeaders = requestHeaders;
    }

    public RequestBody getRequestBody() {
        return requestBody;
    }

    public void setRequestBody(RequestBody requestBody) {
        this.requestBody = requestBody;
    }

    /**
     * Nested classes are static so Jackson can create them without an outer ModifyPhoneDTO
     * instance, which it cannot do for inner classes.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class RequestHeaders implements Serializable {
        private String mobilenumber;
        /**
         * Typed as Object, so Jackson fills it with whatever JSON shape arrives: a String, a
         * Number, a Map for an object or a List for an array. Callers must check the type before
         * casting.
         */
        private Object captcha;

        public String getMobilenumber() {
            return mobilenumber;
        }

        public void setMobilenumber(String mobilenumber) {
            this.mobilenumber = mobilenumber;
        }

        public Object getCaptcha() {
            return captcha;
        }

        public void setCaptcha(Object captcha) {
            this.captcha = captcha;
        }
    }

    /**
     * This is the nested ModifyPhoneDTO.RequestBody, so refer to it by its qualified name in files
     * that also import another class called RequestBody.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class RequestBody implements Serializable {
        /**
         * Filled only when the page sends idNumber; otherwise it stays null.
         */
        private String idNumber;
        private String mobilenumber;
        /**
         * The passwords are only strings carried from the page, and nothing in this class
         * validates them.
         */
        private String oldPassword;
        private String newPassword;

        public String getIdNumber() {
            return idNumber;
        }

        public void setIdNumber(String idNumber) {
            this.idNumber = idNumber;
        }

        public String getMobilenumber() {
            return mobilenumber;
        }

        public void setMobilenumber(String mobilenumber) {
            this.mobilenumber = mobilenumber;
        }

        public String getOldPassword() {
            return oldPassword;
        }

        public void setOldPassword(String oldPassword) {
            this.oldPassword = oldPassword;
        }

        public String getNewPassword() {
            return newPassword;
        }

        public void setNewPassword(String newPassword) {
            this.newPassword = newPassword;
        }
    }
}
