/*
 * Reads and writes values in one private SharedPreferences file, named by BaseConstants.SP_GLOBAL.
 * First-install detection stores the running version code under a fixed key. isFirstInstall
 * reports true until setFirstInstall has saved a code equal to the running one, so it becomes true
 * again after the version changes. The generic getters and setters use the same file, returning
 * null or 0 for an absent key, and commit synchronously.
 */
package com.neusoft.si.base.core.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.neusoft.si.base.core.global.BaseConstants;
import com.neusoft.si.base.core.utils.LogUtil;

public class AppGlobalHelper {

    /* SharePreference Keys */
    private static final String VersionCode = "VERSIONCODE";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(BaseConstants.SP_GLOBAL,
                Context.MODE_PRIVATE);
    }

    /**
     * 是否是首次安装
     */
    public static boolean isFirstInstall(Context context) {
        boolean isFirst = true;
        try {
            SharedPreferences sp = getPreferences(context);
            // An absent key gives -1. A stored 5 with running version 6 gives true, and a stored 6
            // gives false. A failed version lookup also yields -1, so with nothing stored the two
            // match and the result is false.
            int vc = sp.getInt(VersionCode, -1);
            if (vc == AppSystem.getVersionCode(context)) {
                isFirst = false;
            }
        } catch (Exception ex) {
            LogUtil.e(AppGlobalHelper.class.getSimpleName(), "Get FirstInstall Failed: " + ex.getMessage());
        }
        return isFirst;
    }

    /**
     * 设置已经安装
     */
    public static boolean setFirstInstall(Context context) {
        boolean isSuccess = false;
        try {
            SharedPreferences sp = getPreferences(context);
            // commit writes synchronously and reports success; if an exception is thrown, the
            // result stays false.
            isSuccess = sp.edit().putInt(VersionCode, AppSystem.getVersionCode(context)).commit();
        } catch (Exception ex) {
            LogUtil.e(AppGlobalHelper.class.getSimpleName(), "Set FirstInstall Failed: " + ex.getMessage());
        }
        return isSuccess;
    }


    /*--------------------------------------------------------------------------------------------*/

    /* String  parameter */
    public static String getSharePrefStr(Context context, String key) {
        SharedPreferences sp = getPreferences(context);
        return sp.getString(key, null);
    }

    /* Int  parameter */
    public static int getSharePrefInt(Context context, String key) {
        SharedPreferences sp = getPreferences(context);
        return sp.getInt(key, 0);
    }

    /* String  parameter */
    public static void setSharePref(Context context, String key, String value) {
        SharedPreferences sp = getPreferences(context);
        sp.edit().putString(key, value).commit();
    }

    /* Int  parameter */
    public static void setSharePref(Context context, String key, int value) {
        SharedPreferences sp = getPreferences(context);
        sp.edit().putInt(key, value).commit();
    }
}
