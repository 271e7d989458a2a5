/*
 * Read-only holder for a person's details parsed from JSON: name, phone, id and four more fields,
 * each kept as the String the server sends, with unknown keys ignored. Any field missing from the
 * JSON stays null, so callers check before use.
 */
package com.neu.si.ca_haerbin_renshe.main.login.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 个人信息（YH010209）
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserInfoEntry {
    private String name;
    private String phone;
    private String id;
    private String sbstate;
    private String zhye;
    private String usertype;
    private String yltype;

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getId() {
        return id;
    }

    public String getSbstate() {
        return sbstate;
    }

    public String getZhye() {
        return zhye;
    }

    public String getUsertype() {
        return usertype;
    }

    public String getYltype() {
        return yltype;
    }
}
