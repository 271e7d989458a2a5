/*
 * Starts UpdateService and passes the server address and the isShow flag as the "serverUrl" and
 * "isShow" extras. The callback is not put in the intent. It is parked in a static field, readable
 * through getUpdateCallbackAgent, and each call replaces the previous one.
 */
package com.neusoft.si.function.updateUnit;

import android.content.Context;
import android.content.Intent;

import com.neusoft.si.function.updateUnit.callback.UpdateCallback;
import com.neusoft.si.function.updateUnit.service.UpdateService;

/**
 * 检查更新入口：设置检查更新的回调并启动UpdateService
 */
public class UpdateUtil {

    private static UpdateCallback updateCallbackAgent;

    public static UpdateCallback getUpdateCallbackAgent() {
        return updateCallbackAgent;
    }

    /**
     * @param serverUrl 检查更新的服务地址
     * @param isShow    已是最新版本或检查失败时是否提示
     * @param callback  检查更新的实现，如DefaultUpdateImpl
     */
    public static void checkUpdate(Context context, String serverUrl, boolean isShow, UpdateCallback callback) {
        updateCallbackAgent = callback;
        Intent intent = new Intent(context, UpdateService.class);
        intent.putExtra("serverUrl", serverUrl);
        intent.putExtra("isShow", isShow);
        context.startService(intent);
    }
}
