/*
 * Wraps one result object holding an int code and an errormsg string. Both levels are Serializable
 * with full getters and setters and no JSON annotations, so the JSON keys follow the property
 * names statusObject, code and errormsg.
 */
package com.neu.si.ca_haerbin_renshe.main.login.manager;

import java.io.Serializable;

/**
 * 回传网页 J2J.onRequestNetSuccessed 的结果
 */
public class ModifyPersonInfoResponseDTO implements Serializable {
    private ResultResponse statusObject;

    public ResultResponse getStatusObject() {
        return statusObject;
    }

    public void setStatusObject(ResultResponse statusObject) {
        this.statusObject = statusObject;
    }

    public static class ResultResponse implements Serializable {
        private int code;
        private String errormsg;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getErrormsg() {
            return errormsg;
        }

        public void setErrormsg(String errormsg) {
            this.errormsg = errormsg;
        }
    }
}
