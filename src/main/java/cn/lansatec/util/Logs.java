/*
 * Forwards error and warning messages to Android's log with a tag chosen by the caller.
 */
package cn.lansatec.util;

import android.util.Log;

public class Logs {

    public static void E(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void W(String tag, String msg) {
        Log.w(tag, msg);
    }
}
