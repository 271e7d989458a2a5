/*
 * Receives the dialog and the id of the view that was clicked.
 */
package cn.lansatec.libproject.dialog;

import android.app.Dialog;

public interface OnDialogClickListener {

    void onDialogClick(Dialog dialog, int id);
}
