/*
 * Unwraps a response whose data key holds a UserInfoEntry. Every other top-level key is ignored.
 */
package com.neu.si.ca_haerbin_renshe.main.login.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UserInfoWrapper {
    private UserInfoEntry data;

    public UserInfoEntry getData() {
        return data;
    }
}
