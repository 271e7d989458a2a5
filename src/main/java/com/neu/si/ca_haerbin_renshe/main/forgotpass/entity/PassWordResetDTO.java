/*
 * A serializable holder for the id number and the new password, which the reset activity fills and
 * sends as the body of the reset PUT.
 */
package com.neu.si.ca_haerbin_renshe.main.forgotpass.entity;

import java.io.Serializable;

public class PassWordResetDTO implements Serializable {
    private String idNumber;
    private String newPassword;

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }
}
