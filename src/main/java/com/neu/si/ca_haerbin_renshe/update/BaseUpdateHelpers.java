/*
 * Drives the self-update flow after a version check. The app's package name and installed version
 * code are cached at construction, and a server-reported version code is compared against the
 * cached one. When the server's code is higher, a non-cancelable dialog built by a subclass is
 * shown. The subclass supplies the check itself and the dialog views; this class supplies the
 * button texts and click listeners, in both View and DialogInterface forms. Positive listeners
 * dismiss the dialog and open the update URL in a browser chooser. Negative listeners dismiss it,
 * and for a forced update also broadcast an exit action and finish the Activity.
 */
package com.neu.si.ca_haerbin_renshe.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.neusoft.si.base.core.global.BaseConstants;
import com.neusoft.si.base.core.helper.AppSystem;
import com.neusoft.si.base.net.helper.ServerAddress;

/**
 * 更新帮助类
 * <p>
 * 本类实现了更新检查与更新对话框生成时的普通逻辑，涉及到UI的检查更新对话框交由子类实现
 * 开发人员如想实现更新检查功能，只需要实例化SimpleUpdateHelpers，调用checkUpdate方法即可</p>
 * <p>
 * 本方法实现了应用默认更新时，更新对话框的默认逻辑。开发人员如果想自己实现更新对话框，可重写此类，并实现
 * 更新对话框的逻辑即可</p>
 */

public abstract class BaseUpdateHelpers {
    private String pkgname;
    private int vcode;

    private ProgressDialog updateDialog;
    private AlertDialog checkUpdateDialog;

    private boolean downloadSuccess = false;
    private Context context;

    public BaseUpdateHelpers(Context context) {
        this.context = context;
        pkgname = context.getPackageName();
        // getVersionCode yields -1 if the package lookup fails, so any server version code of 0 or
        // more then counts as newer.
        vcode = AppSystem.getVersionCode(context);
    }
    /*-------------------------------------------------------------------------------------------------------------------------*/

    /**
     * 检查更新
     *
     * @param isShow 如果已经是最新版本，是否显示已经是最新的提示
     */
    public abstract void checkUpdate(final boolean isShow);

    /**
     * 构建更新对话框
     */
    public abstract AlertDialog buildCheckUpdateDialog(NewUpdateInfo updateInfo);

    /**
     * 构建下载进度对话框
     */
    public abstract ProgressDialog buildUpdateDialog();
    /*-------------------------------------------------------------------------------------------------------------------------*/

    /*--------------------------------------------------帮助方法--------------------------------------------------*/
    public String getPkgname() {
        return pkgname;
    }

    public int getVcode() {
        return vcode;
    }

    /**
     * 获取更新对话框取消按钮
     *
     * @param info 检查更新信息
     * @return 如果强制更新，则返回“退出应用”，否则返回“取消更新”
     */
    public String genNegativeButtonText(NewUpdateInfo info) {
        return info.isForce() ? "退出应用" : "取消更新";
    }
    /*----------------------------------------------------------------------------------------------------*/

    /**
     * check update success
     *
     * @param info  CheckUpdate info
     * @param isShow version not change show
     */
    public void onCheckUpdateSuccess(NewUpdateInfo info, boolean isShow) {
        // The test is strictly greater: a server code equal to the installed one, e.g. 12 against
        // 12, takes the else branch and only toasts when isShow is true.
        if (info.getVcode() > getVcode()) {
            // The listeners built inside buildCheckUpdateDialog read this field only when clicked,
            // so by then they find the dialog stored here.
            checkUpdateDialog = buildCheckUpdateDialog(info);
            // This is applied after the subclass builds the dialog, so the back key and outside
            // taps cannot close it even for a non-forced update; only the buttons do.
            checkUpdateDialog.setCancelable(false);
            checkUpdateDialog.show();
        } else {
            if (isShow) Toast.makeText(context, "已经是最新版本", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * check update failure
     */
    public void onCheckUpdateFailure() {
        Toast.makeText(context, "检查更新失败，请检查您的网络连接", Toast.LENGTH_SHORT).show();
    }

    /*-------------------------------------------------------------------------------------------------------------------------*/

    /**
     * 获取更新对话框确定按钮监听事件，默认是调用updateAPK方法实现的
     *
     * @param updateInfo 检查更新信息对象
     * @return 默认监听事件
     */
    public View.OnClickListener genPositiveViewClickListener(final NewUpdateInfo updateInfo) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed before leaving for the browser, and it is not shown again.
                checkUpdateDialog.dismiss();
                updateAPK(updateInfo);
            }
        };
    }

    /**
     * 获取更新对话框取消按钮监听事件，强制更新时退出应用，否则关闭对话框
     *
     * @param updateInfo 检查更新信息对象
     * @return 默认监听事件
     */
    public View.OnClickListener genNegativeViewClickListener(final NewUpdateInfo updateInfo) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For a forced update, declining means leaving the app: the EXIT_ACTION broadcast
                // reaches any receivers registered for it, and the current Activity is finished.
                // The helper must therefore have been built with an Activity context, or the cast
                // fails.
                if (updateInfo.isForce()) {
                    // 直接退出，取消更新
                    checkUpdateDialog.dismiss();
                    Intent intent = new Intent();
                    intent.setAction(BaseConstants.EXIT_ACTION);
                    context.sendBroadcast(intent);
                    ((Activity) context).finish();
                } else {
                    checkUpdateDialog.dismiss();
                }
            }
        };
    }

    /**
     * 获取更新对话框确定按钮监听事件，默认是调用updateAPK方法实现的
     *
     * @param updateInfo 检查更新信息对象
     * @return 默认监听事件
     */
    public DialogInterface.OnClickListener genPositiveDialogClickListener(final NewUpdateInfo updateInfo) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                checkUpdateDialog.dismiss();
                updateAPK(updateInfo);
            }
        };
    }

    /**
     * 获取更新对话框取消按钮监听事件，强制更新时退出应用，否则关闭对话框
     *
     * @param updateInfo 检查更新信息对象
     * @return 默认监听事件
     */
    public DialogInterface.OnClickListener genNegativeDialogClickListener(final NewUpdateInfo updateInfo) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Same branching as the View-based negative listener, for dialogs that use
                // AlertDialog.Builder's button setters instead of custom views.
                if (updateInfo.isForce()) {
                    // 直接退出，取消更新
                    checkUpdateDialog.dismiss();
                    Intent intent = new Intent();
                    intent.setAction(BaseConstants.EXIT_ACTION);
                    context.sendBroadcast(intent);
                    ((Activity) context).finish();
                } else {
                    checkUpdateDialog.dismiss();
                }
            }
        };
    }
    /*-------------------------------------------------------------------------------------------------------------------------*/

    private void updateAPK(NewUpdateInfo info) {
        // The URL is passed through ServerAddress.rewrite and then handed to a browser; this class
        // does not fetch the file itself.
        openBrowser(context,ServerAddress.rewrite(info.getUrl()));
    }

    /**
     * Open installed browser.
     *
     * @param context
     * @param url
     */
    public static void openBrowser(Context context, String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));//Url 就是你要打开的网址
        // resolveActivity returns null when no installed activity handles ACTION_VIEW for this
        // URI. In that case a toast is shown instead of calling startActivity, which would throw
        // ActivityNotFoundException.
        if (intent.resolveActivity(context.getPackageManager()) != null) { //有浏览器
            Log.d("componentName = ", "" + intent.resolveActivity(context.getPackageManager()).getClassName());
            // The chooser is shown on every call, even if the user has set a default browser.
            context.startActivity(Intent.createChooser(intent, "请选择浏览器"));
        } else {
            Toast.makeText(context.getApplicationContext(), "请下载浏览器", Toast.LENGTH_SHORT).show();
        }

    }
}
