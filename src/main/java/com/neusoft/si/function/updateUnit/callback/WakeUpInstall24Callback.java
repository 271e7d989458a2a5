package com.neusoft.si.function.updateUnit.callback;

import android.content.Context;

import java.io.File;

/**
 * 静默安装回调接口<br/>
 * 第三方项目需要实现静默安装需要回调此接口<br/>
 */
public interface WakeUpInstall24Callback {

    /**
     * 第三方项目自己的静默方法
     *
     * @param context
     * @param file
     */
    public void onWakeUpInstall24(Context context, File file);
}
