/*
 * Plain holder for an error code and its text; the underscored accessor names make default bean
 * mapping use the keys error and error_description.
 */
package com.neu.si.ca_haerbin_renshe.base.callback;

/**
 * 认证中心错误信息
 */
public class ErrorEntity {

    private String error;
    private String error_description;

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getError_description() {
        return error_description;
    }

    public void setError_description(String error_description) {
        this.error_description = error_description;
    }
}
