package com.neusoft.si.base.ui.view.pull2fresh.internal;

import android.util.Log;

/**
 * 使用工具类，目前只提供 Log 方式
 *
 */
public class Utils {

    /**
     * LOG tag
     */

    static final String LOG_TAG = "PullToRefresh";

    /**
     * 提示使用了已弃用的属性
     *
     * @param depreacated 已弃用的属性名
     * @param replacement 替代的属性名
     */

    public static void warnDeprecation(String depreacated, String replacement) {
        // Only writes a warning to the log under the PullToRefresh tag; nothing is thrown and the
        // caller carries on.
        Log.w(LOG_TAG,"You're using the deprecated " + depreacated + " attr, please switch over to " + replacement);
    }
}
