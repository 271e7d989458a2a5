/*
 * Shows the privacy policy from a bundled HTML asset in a non-cancelable dialog whose OK button
 * stays disabled until the read checkbox is ticked. Builder inflates the layout and wires the
 * checkbox in its constructor. setButton stores the caller's OK and cancel listeners, and create
 * attaches them to the buttons and returns the dialog. Both buttons dismiss the dialog before
 * calling the stored listener.
 */
package com.neu.si.ca_haerbin_renshe.main.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.neu.si.ca_haerbin_renshe.R;
import com.neusoft.si.j2jlib.webview.TenWebView;
import com.tencent.smtt.sdk.WebSettings;

/**
 * 隐私政策对话框
 */
public class PrivacyPolicyDialog extends Dialog {

    /**
     * Private, so instances come only from Builder.
     */
    private PrivacyPolicyDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * 设置宽度
     *
     * @param iWidth
     * @param iHeight
     */
    public void setWidthAndHeight(int iWidth, int iHeight) {
        // Writes straight to the live window attributes through getWindow(), so call this on a
        // dialog returned by create.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = iWidth;
        lp.height = iHeight;
        getWindow().setAttributes(lp);
    }

    public static class Builder {

        private PrivacyPolicyDialog mDialog;
        private View mLayout;
        private TenWebView mWebView;
        private Button buttonOk;
        private Button buttonCancel;
        private CheckBox checkBoxRead;

        private View.OnClickListener mOkClickListener;
        private View.OnClickListener mCancelClickListener;

        public Builder(Context con) {

            mDialog = new PrivacyPolicyDialog(con, R.style.Theme_AppCompat_Dialog);

            LayoutInflater inflater = (LayoutInflater) con.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with no parent, so the LayoutParams passed to addContentView below are the
            // ones that apply.
            mLayout = inflater.inflate(R.layout.view_privacy_policy_dialog, null);
            mDialog.addContentView(mLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            checkBoxRead = (CheckBox) mLayout.findViewById(R.id.checkBoxRead);
            mWebView = (TenWebView) mLayout.findViewById(R.id.webview);
            buttonCancel = (Button) mLayout.findViewById(R.id.buttonCancel);
            buttonOk = (Button) mLayout.findViewById(R.id.buttonOk);
            checkBoxRead.setChecked(false);
            // Starts disabled to match the unchecked box; the checkbox listener below is the only
            // thing that enables it.
            buttonOk.setEnabled(false);
            initSetting();
            // Loaded from the www folder in the app's assets.
            mWebView.loadUrl("file:///android_asset/www/app_policy.html");

            checkBoxRead.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    if (null != buttonOk) {
                        buttonOk.setEnabled(isChecked);
                    }
                }
            });
        }

        /**
         * 初始化设置
         */
        private void initSetting() {
            WebSettings ws = mWebView.getSettings();
            // 设置可以支持缩放
            ws.setSupportZoom(true);
            //扩大比例的缩放
            ws.setUseWideViewPort(true);
            //自适应屏幕
            ws.setLoadWithOverviewMode(true);
            ws.setDefaultTextEncodingName("utf-8");
            //设置是否自动加载图片
            ws.setLoadsImagesAutomatically(false);
        }

        /**
         * Must be called before either button is clicked, because the handlers set in create call
         * these listeners without a null check.
         */
        public PrivacyPolicyDialog.Builder setButton(
                View.OnClickListener okOnClickListener, View.OnClickListener cancelOnClickListener) {
            this.mOkClickListener = okOnClickListener;
            this.mCancelClickListener = cancelOnClickListener;
            return this;
        }

        /**
         * Call after setButton. Each call re-wires both buttons and returns the same dialog
         * instance.
         */
        public PrivacyPolicyDialog create() {
            buttonOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mDialog.dismiss();
                    mOkClickListener.onClick(view);
                }
            });
            buttonCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mDialog.dismiss();
                    mCancelClickListener.onClick(view);
                }
            });
            // Sets the same inflated layout as content, replacing what the constructor added.
            mDialog.setContentView(mLayout);
            // With both flags off, neither the back key nor an outside tap closes the dialog; only
            // OK or cancel can.
            mDialog.setCancelable(false);
            mDialog.setCanceledOnTouchOutside(false);
            return mDialog;
        }
    }
}
