/*
 * Bean with one string property, param, that is set and read through its accessors.
 */
package com.neusoft.si.j2jlib.webview.bean;

/**
 * 页面传来的参数 {"param":"..."}
 */
public class ParamResult {

    private String param;

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }
}
