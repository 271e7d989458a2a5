/*
 * Holds the token reply from the auth server, bound by Jackson to the JSON keys access_token,
 * token_type, refresh_token and expires_in.
 */
package com.neu.si.ca_haerbin_renshe.base.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 认证中心返回的token
 */
public class AuthToken implements Serializable {

    /**
     * The Java name differs from the JSON key, so the annotation is what binds it; callers prefix
     * getToken with "Bearer " for the Authorization header.
     */
    @JsonProperty("access_token")
    private String token;
    @JsonProperty("token_type")
    private String token_type;
    @JsonProperty("refresh_token")
    private String refreshToken;
    @JsonProperty("expires_in")
    private int expires;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getToken_type() {
        return token_type;
    }

    public void setToken_type(String token_type) {
        this.token_type = token_type;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public int getExpires() {
        return expires;
    }

    public void setExpires(int expires) {
        this.expires = expires;
    }
}
