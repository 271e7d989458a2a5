/*
 * Thin wrappers over android.util.Log in which each message passes through String.valueOf, so a
 * null message is logged as the text null.
 */
package com.neusoft.si.base.core.utils;

import android.util.Log;

/**
 * 日志工具类
 */
public class LogUtil {

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    /**
     * Uses the class's simple name as the tag.
     */
    public static void e(Class<?> tag, String msg) {
        e(tag.getSimpleName(), msg);
    }
}
