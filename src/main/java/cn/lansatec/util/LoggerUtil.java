/*
 * Thin wrappers that send debug, info and error messages to Android's log under one fixed tag.
 */
package cn.lansatec.util;

import android.util.Log;

public class LoggerUtil {
    private static final String TAG = "lansatec";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
