/*
 * Runs an update check as a started service. onStartCommand takes the callback held by UpdateUtil
 * and the serverUrl and isShow extras, then asks the callback to check that URL. The callback's
 * answer is sent to onUpdateCallbackSuccess or onUpdateCallbackFailure. The success path opens
 * UpdateActivity only when the server's version code is higher than the installed one. Both paths
 * end with stopSelf, and onDestroy clears the static callback field.
 */
package com.neusoft.si.function.updateUnit.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.widget.Toast;

import com.neusoft.si.base.core.helper.AppSystem;
import com.neusoft.si.base.core.utils.StrUtil;
import com.neusoft.si.function.update.data.UpdateInfo;
import com.neusoft.si.function.updateUnit.UpdateUtil;
import com.neusoft.si.function.updateUnit.activity.UpdateActivity;
import com.neusoft.si.function.updateUnit.callback.UpdateCallback;

public class UpdateService extends Service {

    /**
     * updateCallback
     */
    private static UpdateCallback updateCallback;
    /**
     * isShow
     */
    private boolean isShow;

    /**
     * oncreate
     */
    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * onStartCommand
     *
     * @param intent intent
     * @param flags  flags
     * @param startId startId
     * @return int
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Fetched again on every start command, because onDestroy sets this static field to null.
        updateCallback = UpdateUtil.getUpdateCallbackAgent();
        // With a null intent or no extras, no check is started and no exception is thrown.
        if (intent != null && intent.getExtras() != null) {
            // Stored in the field, not in a local. The result callback reads this field when it
            // fires, so a later start command that arrives before the answer changes whether
            // messages show.
            isShow = intent.getExtras().getBoolean("isShow", false);
            String serverUrl = intent.getExtras().getString("serverUrl", "");
            if (updateCallback != null) {
                // getString falls back to "", so a missing serverUrl ends in the RuntimeException
                // below just like an empty one.
                if (StrUtil.isNotEmpty(serverUrl)) {
                    updateCallback.onCheckUpdate(this, serverUrl, isShow, new UpdateCallback.UpdateResultCallback() {

                        @Override
                        public void onUpdateSuccessResultCallback(UpdateInfo updateInfo) {
                            // A null result counts as a failure, so onUpdateCallbackSuccess can
                            // rely on updateInfo being non-null.
                            if (updateInfo != null) {
                                onUpdateCallbackSuccess(UpdateService.this, isShow, updateInfo);
                            } else {
                                onUpdateCallbackFailure(UpdateService.this, isShow);
                            }
                        }

                        @Override
                        public void onUpdateFailureResultCallback() {
                            onUpdateCallbackFailure(UpdateService.this, isShow);
                        }
                    });
                } else {
                    throw new RuntimeException("serverUrl must be not null or empty!");
                }
            } else {
                throw new RuntimeException("before start UpdateService, please set updateCallback first!");
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * onUpdateCallbackSuccess
     *
     * @param context context
     * @param isShow  isShow
     * @param updateInfo updateInfo
     */
    public void onUpdateCallbackSuccess(Context context, boolean isShow, UpdateInfo updateInfo) {
        // Example: a server vcode of 12 against an installed 11 launches UpdateActivity. 11
        // against 11 only shows the up-to-date toast, and only when isShow is true.
        if (updateInfo.getVcode() > AppSystem.getVersionCode(context)) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("updateInfo", updateInfo);
            bundle.putBoolean("isShow", isShow);
            intent.putExtras(bundle);
            // The context here is a Service, not an Activity, and Android rejects starting an
            // activity from a non-Activity context without this flag.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setClass(context, UpdateActivity.class);
            context.startActivity(intent);
        } else {
            if (isShow) {
                Toast.makeText(context, "已经是最新版本", Toast.LENGTH_SHORT).show();
            }
        }
        ((Service) context).stopSelf();
    }

    /**
     * onUpdateCallbackFailure
     * @param context context
     * @param isShow isShow
     */
    public void onUpdateCallbackFailure(Context context, boolean isShow) {
        // The toast shows only when isShow is true. The context must be a Service, because the
        // method ends by casting it to Service to stop it.
        if (isShow) {
            Toast.makeText(context, "检查更新失败，请检查您的网络连接", Toast.LENGTH_SHORT).show();
        }
        ((Service) context).stopSelf();
    }

    /**
     * onBind
     * @param intent intent
     * @return IBinder
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * ondestroy
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (updateCallback != null) {
            // Drops the static reference so the callback does not outlive this service instance.
            updateCallback = null;
        }
    }
}
