/*
 * Serializable pair of the new and old mobile numbers, with a getter and setter for each. Without
 * annotations, any serialized keys follow the property names newMobileNumber and oldMobileNumber.
 */
package com.neu.si.ca_haerbin_renshe.main.login.manager;

import java.io.Serializable;

public class ModifyPhone implements Serializable {
    private String newMobileNumber;
    private String oldMobileNumber;

    public String getNewMobileNumber() {
        return newMobileNumber;
    }

    public void setNewMobileNumber(String newMobileNumber) {
        this.newMobileNumber = newMobileNumber;
    }

    public String getOldMobileNumber() {
        return oldMobileNumber;
    }

    public void setOldMobileNumber(String oldMobileNumber) {
        this.oldMobileNumber = oldMobileNumber;
    }
}
