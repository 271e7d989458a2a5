/*
 * Serializable holder for a single token string, set and read through its plain accessor pair.
 */
package com.neu.si.ca_haerbin_renshe.main.login.manager;

import java.io.Serializable;

public class PersonInfoBase implements Serializable {
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
