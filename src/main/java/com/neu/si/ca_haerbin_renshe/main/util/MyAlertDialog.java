/*
 * Single-button alert built on Dialog. The constructor inflates the layout and looks up the
 * message view and the button, and callers then chain setCustomMessage and setNegativeButton
 * before calling show().
 */
package com.neu.si.ca_haerbin_renshe.main.util;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.neu.si.ca_haerbin_renshe.R;

/**
 * 提示对话框：一条消息和一个按钮（type 1，唯一使用的样式）；按钮的监听器自己负责关闭对话框。
 */
public class MyAlertDialog extends Dialog {

    private TextView tvMessage;
    private Button btnNegative;

    public MyAlertDialog(Context context, int type, boolean cancelable) {
        super(context);
        // The no-title feature must be requested before setContentView, because Android rejects
        // feature requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.home_dialog_alert);
        // When cancelable is false, the back key and outside touches do not close the dialog, so
        // the button listener must close it.
        setCancelable(cancelable);
        tvMessage = (TextView) findViewById(R.id.tv_alert_message);
        btnNegative = (Button) findViewById(R.id.btn_alert_negative);
    }

    public MyAlertDialog setCustomMessage(String message) {
        tvMessage.setText(message);
        return this;
    }

    public MyAlertDialog setNegativeButton(String text, View.OnClickListener listener) {
        btnNegative.setText(text);
        btnNegative.setOnClickListener(listener);
        return this;
    }
}
