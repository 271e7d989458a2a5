/*
 * Shows a centered, animated loading dialog with a message. All instances share one static dialog.
 * createProgrssDialog builds it, showLoading sets its text and shows it, and hideLoading dismisses
 * it and clears the reference so the next showLoading builds a new one. Instance methods act on
 * that shared dialog, which need not be this instance.
 */
package com.neu.si.ca_haerbin_renshe.main.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.neu.si.ca_haerbin_renshe.R;

public class MyLoadingDialog extends Dialog {


    /**
     * The single dialog that every instance's setMessage, showLoading and hideLoading act on.
     */
    private static MyLoadingDialog dialog;
    private Context context;
    private ImageView imageViewLoadingDialog;
    private TextView textViewLoadingDialog;

    public MyLoadingDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    /**
     * 得到自定义的progressDialog
     *
     * @param context
     * @return
     */
    public static MyLoadingDialog createProgrssDialog(Context context) {

        // Each call replaces the shared static dialog; the earlier one is dismissed first.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new MyLoadingDialog(context,R.style.progress_dialog_custom_style);
        dialog.setContentView(R.layout.view_loading_dialog); //设置内容
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER; // 设置居中
        dialog.setCancelable(false);
        return dialog;
    }


    /**
     * Runs on every focus change and restarts the frame animation on the shared dialog's image;
     * returns early once hideLoading has cleared the dialog.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

        if (dialog == null) {
            return;
        }
        // 获取ImageView上的动画背景
        imageViewLoadingDialog =  dialog.findViewById(R.id.imageViewLoadingDialog);
// 获取动画效果
        AnimationDrawable animationDrawable = (AnimationDrawable) imageViewLoadingDialog
                .getBackground();

        // 开始执行动画
        animationDrawable.start();
    }


    /**
     * 文字说明
     *
     * @param strMessage
     * @return
     */
    public MyLoadingDialog setMessage(String strMessage) {
        textViewLoadingDialog =  dialog.findViewById(R.id.textViewLoadingDialog);
        // Null or empty text shows the default loading string.
        if (TextUtils.isEmpty(strMessage)) {
            textViewLoadingDialog.setText(context.getResources().getString(R.string.dialog_loading_default));
        } else {
            textViewLoadingDialog.setText(strMessage);
        }
        return dialog;
    }

    public boolean isShow(){
        if (dialog != null){
            return dialog.isShowing();
        }
      return false;
    }

    /**
     * 显示网络请求滚动条
     */
    public final void showLoading(String message) {
        // Rebuilt only when the shared dialog is null, using this instance's context.
        if (dialog == null) {
            dialog = createProgrssDialog(context);
        }
        if (dialog != null) {
            try {
                dialog.setMessage(message);
                dialog.show();
                //设置进度条是否可以按退回键取消
                dialog.setCancelable(false);
            }catch (Exception e){
                // If setting the text or showing fails, the shared dialog is dropped so the next
                // call starts fresh.
                dialog.dismiss();
                dialog = null;
                e.printStackTrace();
            }
        }
    }

    /**
     * 隐藏网络请求滚动条
     */
    public final void hideLoading() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // setCancelable(false) blocks the default back-key cancel, so this call is what lets the
        // back key close the loader.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            hideLoading();
        }
        return super.onKeyDown(keyCode, event);
    }
}
