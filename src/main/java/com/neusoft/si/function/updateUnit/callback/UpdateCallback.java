package com.neusoft.si.function.updateUnit.callback;

import android.content.Context;

import com.neusoft.si.function.update.data.UpdateInfo;

/**
 * 更新项目回调接口<br/>
 * 软件更新项目时需要回调此接口<br/>
 */
public interface UpdateCallback {

    /**
     * 第三方项目判断检查更新的回调方法
     *
     * @param context
     * @param baseUrl
     * @param isTest  产生的不同的测试和正式环境的PKGID
     * @param result
     */
    public void onCheckUpdate(Context context, String baseUrl, boolean isTest, UpdateResultCallback result);

    /**
     * Exactly one of these methods is called per check, with the parsed result or on a failure to
     * reach the server.
     */
    public interface UpdateResultCallback {
        public void onUpdateSuccessResultCallback(UpdateInfo bean);

        /**
         * 请求地址连接错误的回调<br/>
         * 检测更新时查询地址不存在、地址错误或网络断开等链接不了服务器调此方法
         */
        public void onUpdateFailureResultCallback();
    }
}
