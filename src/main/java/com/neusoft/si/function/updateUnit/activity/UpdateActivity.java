/*
 * Shows the update prompt for an UpdateInfo passed in the intent. An anonymous BaseUpdate2Helper
 * is built with dialogs bound to this activity and is handed the info directly through
 * onCheckUpdateSuccess, so no check runs from this page.
 */
package com.neusoft.si.function.updateUnit.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;

import com.neusoft.si.base.net.callback.impl.BaseCallback2Impl;
import com.neusoft.si.function.update.BaseUpdate2Helper;
import com.neusoft.si.function.update.data.UpdateInfo;

/**
 * 有新版本时由UpdateService启动：提示更新，下载并安装（流程同BaseUpdate2Helper）
 */
public class UpdateActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expected as a Serializable extra under "updateInfo"; getSerializableExtra yields null
        // when the extra is absent.
        UpdateInfo updateInfo = (UpdateInfo) getIntent().getSerializableExtra("updateInfo");
        new BaseUpdate2Helper<BaseCallback2Impl<UpdateInfo>>(this) {
            @Override
            public AlertDialog buildCheckUpdateDialog(UpdateInfo bean) {
                // Built once, before the dialog, so that the wrapping listener below can run it
                // and then finish this page, which has no content view of its own.
                final DialogInterface.OnClickListener negative = genNegativeDialogClickListener(bean);
                // A null fcname or comment becomes an empty string, so neither the title nor the
                // message reads "null". setCancelable(false) leaves the two buttons as the only
                // way out.
                return new AlertDialog.Builder(UpdateActivity.this).setTitle("应用更新" + (bean.getFcname() != null ? bean.getFcname() : ""))
                        .setMessage(Html.fromHtml(bean.getComment() != null ? bean.getComment() : ""))
                        .setPositiveButton("现在更新", genPositiveDialogClickListener(bean))
                        .setNegativeButton(genNegativeButtonText(bean), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                negative.onClick(dialog, which);
                                finish();
                            }
                        }).setCancelable(false).create();
            }

            @Override
            public ProgressDialog buildUpdateDialog() {
                return new ProgressDialog(UpdateActivity.this);
            }

            // Empty body: nothing is fetched from here.
            @Override
            public void checkUpdate() {
            }
        }.onCheckUpdateSuccess(updateInfo);
    }
}
