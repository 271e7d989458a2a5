/*
 * Formats an EditText as the user types. Android calls beforeTextChanged to record the old length,
 * then afterTextChanged compares it with the new length to tell typing from deleting. Typing
 * inserts a dash when the text reaches 7 or 16 characters, deleting drops a trailing dash, and
 * text over 20 characters loses its last character.
 */
package com.neu.si.ca_haerbin_renshe.main.register.captcha;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class MyTextWatcher implements TextWatcher {
    private final EditText txtIDCard;
    /**
     * Length before the latest edit, set in beforeTextChanged and read in afterTextChanged.
     */
    private int beforeLen = 0;

    public MyTextWatcher(EditText txtIDCard) {
        this.txtIDCard = txtIDCard;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        beforeLen = charSequence.length();
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        String string = txtIDCard.getText().toString();
        int txtAfterLength = string.length();
        if (string.length() > 20) {
            string = new StringBuffer(string).
                    delete(txtAfterLength - 1, txtAfterLength).
                    toString();
            txtIDCard.setText(string);
            string = txtIDCard.getText().toString();
            // Each setText in this method runs this watcher's callbacks again before returning.
            txtIDCard.setSelection(txtIDCard.getText().length());
        }
        // txtAfterLength still holds the length from before the 20-character trim.
        if (txtAfterLength > beforeLen) {
            // Inserts before the last typed character, so "1234567" becomes "123456-7" and digits
            // group as 6, then 8, then the rest.
            if (string.length() == 7 || string.length() == 16) {
                string = new StringBuffer(string).
                        insert(string.length() - 1, "-").
                        toString();
                txtIDCard.setText(string);
                txtIDCard.setSelection(txtIDCard.getText().length());
            }
        } else {
            // Backspacing "123456-7" leaves "123456-", which this trims to "123456", so the dash
            // goes with the digit.
            if (string.endsWith("-")) {
                string = new StringBuffer(string).
                        delete(txtAfterLength - 1, txtAfterLength).
                        toString();
                txtIDCard.setText(string);
                txtIDCard.setSelection(txtIDCard.getText().length());
            }
        }
    }

}
