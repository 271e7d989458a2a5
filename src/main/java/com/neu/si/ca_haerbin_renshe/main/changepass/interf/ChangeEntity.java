/*
 * Holds the old and new password for a password change. Jackson writes each private field under
 * the JSON key in its annotation, and callers fill the fields only through the setters.
 */
package com.neu.si.ca_haerbin_renshe.main.changepass.interf;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class ChangeEntity implements Serializable {
    @JsonProperty("newPassword")
    private String newPassword;
    @JsonProperty("oldPassword")
    private String oldPassword;

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }
}
