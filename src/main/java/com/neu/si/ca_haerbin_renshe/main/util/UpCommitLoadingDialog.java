/*
 * A ProgressDialog that shows a custom layout with a frame-animated image, started each time the
 * dialog is shown. dismiss closes the dialog only when the stored context is one of four activity
 * types and that activity reports isLive(); for any other context, dismiss does nothing.
 */
package com.neu.si.ca_haerbin_renshe.main.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;

import com.neu.si.ca_haerbin_renshe.R;
import com.neu.si.ca_haerbin_renshe.main.login.NewMainActivity;
import com.neusoft.si.base.ui.activity.SiActivity;
import com.neusoft.si.base.ui.activity.SiPermissionActivity;
import com.neusoft.si.base.ui.activity.v4.SiPermissionFragmentActivity;

public class UpCommitLoadingDialog extends ProgressDialog {

    /**
     * Kept only for the liveness check in dismiss.
     */
    private Context context = null;

    public UpCommitLoadingDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    /**
     * Unlike the themed constructor, this one stops outside taps from cancelling the dialog.
     */
    public UpCommitLoadingDialog(Context context) {
        super(context);
        this.context = context;
        this.setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the standard ProgressDialog content with the app's layout, which is where
        // findViewById below finds the img view.
        setContentView(R.layout.view_commit_loading_dialog);
        setScreenBrightness();

        // Set once in onCreate but fires on every show, restarting the animation each time.
        this.setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // 获取ImageView上的动画背景
                ImageView img = (ImageView) findViewById(R.id.img);
                // 获取动画效果
                AnimationDrawable drawable = (AnimationDrawable) img
                        .getBackground();
                // 开始执行动画
                drawable.start();
            }
        });
    }

    private void setScreenBrightness() {
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        // Sets the background dim to 0.3 on a scale where 0 is no dim and 1 is fully dark.
        lp.dimAmount = 0.3f;
    }

    @Override
    public void dismiss() {
        if (context instanceof SiPermissionActivity) {
            if (((SiPermissionActivity) context).isLive()) {
                super.dismiss();
            }
        } else if (context instanceof SiPermissionFragmentActivity) {
            if (((SiPermissionFragmentActivity) context).isLive()) {
                super.dismiss();
            }
        } else if (context instanceof SiActivity) {
            if (((SiActivity) context).isLive()) {
                super.dismiss();
            }
        } else if (context instanceof NewMainActivity) {
            if (((NewMainActivity) context).isLive()) {
                super.dismiss();
            }
        }
    }

}
