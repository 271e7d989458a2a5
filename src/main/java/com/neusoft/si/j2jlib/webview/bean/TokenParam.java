/*
 * Bean holding a token key and value, with toString rendering both as a JSON object.
 */
package com.neusoft.si.j2jlib.webview.bean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 写入cookie和传给js的token
 */
public class TokenParam {

    private String tokenKey;
    private String tokenValue;

    public String getTokenKey() {
        return tokenKey;
    }

    public void setTokenKey(String tokenKey) {
        this.tokenKey = tokenKey;
    }

    public String getTokenValue() {
        return tokenValue;
    }

    public void setTokenValue(String tokenValue) {
        this.tokenValue = tokenValue;
    }

    /**
     * 拼进js的文本：JSON对象
     */
    @Override
    public String toString() {
        // JSONObject.put with a null value removes the key, so an unset field is left out; key "k"
        // with a null value gives {"tokenKey":"k"}. A JSONException from put yields "{}".
        JSONObject json = new JSONObject();
        try {
            json.put("tokenKey", tokenKey);
            json.put("tokenValue", tokenValue);
        } catch (JSONException e) {
            return "{}";
        }
        return json.toString();
    }
}
