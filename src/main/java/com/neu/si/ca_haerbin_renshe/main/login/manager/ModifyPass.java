/*
 * Plain serializable holder for an old password, a new password and a mobile number, with a getter
 * and setter for each. There are no JSON annotations, so a Jackson mapping would use the property
 * names taken from the accessors.
 */
package com.neu.si.ca_haerbin_renshe.main.login.manager;

import java.io.Serializable;

public class ModifyPass implements Serializable {
    private String oldPassword;
    private String newPassword;
    private String mobilenumber;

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

    public String getMobilenumber() {
        return mobilenumber;
    }

    public void setMobilenumber(String mobilenumber) {
        this.mobilenumber = mobilenumber;
    }
}
