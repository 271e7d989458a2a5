/*
 * Reads the app's version code and name from PackageManager, falling back to -1 or a fixed name
 * when the lookup fails. Also builds folders on external storage. The app root is a folder named
 * after the package under the external storage directory, created on first use and cached in a
 * static field. Named subfolders such as data, update, temp and cache are checked and created
 * under it on every call.
 */
package com.neusoft.si.base.core.helper;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.neusoft.si.base.core.utils.LogUtil;

import java.io.File;

/**
 * 应用程序系统帮助工具类
 */
public class AppSystem {

    /**
     * 获取当前应用程序的版本代码
     *
     * @param context 上下文对象
     * @return 程序版本代码, 如果获取失败则返回-1
     */
    public static int getVersionCode(Context context) {
        int versionCode = -1;
        try {
            versionCode = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), PackageManager.GET_CONFIGURATIONS).versionCode;
        } catch (PackageManager.NameNotFoundException ex) {
            LogUtil.e("appsystem", ex.getMessage());
        }
        return versionCode;
    }

    public static String getVersionName(Context context) {
        String versionName = "未知";
        try {
            versionName = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), PackageManager.GET_CONFIGURATIONS).versionName;
        } catch (PackageManager.NameNotFoundException ex) {
            LogUtil.e("appsystem", ex.getMessage());
        }
        return versionName;
    }

    /**
     * Set by the first getAppPath call. Later calls, with any context, reuse it without checking
     * again whether the folder exists.
     */
    private static File appPath = null;

    private static void buildAppPath(Context context) {
        appPath = new File(Environment.getExternalStorageDirectory(), context.getPackageName());
        if (!appPath.exists()) {
            appPath.mkdirs();
        }
    }

    /**
     * 得到当前应用程序在SD卡上的路径
     */
    public static File getAppPath(Context context) {
        if (appPath == null) buildAppPath(context);
        return appPath;
    }

    /**
     * Unlike the cached root, the subfolder is checked on each call. For example, pathName
     * "update" gives the external storage directory, then the package-named folder, then update.
     */
    private static File buildDefAppPath(Context context, String pathName) {
        File fullPath = new File(getAppPath(context), pathName);
        if (!fullPath.exists()) {
            // mkdirs also creates missing parents. Its result is not examined, so the File is
            // returned whether or not the folder could be made.
            fullPath.mkdirs();
        }
        return fullPath;
    }

    /**
     * 得到当前应用程序指定名称的SD卡路径
     *
     * @param context  当前应用上下文
     * @param pathName 指定的路径名称
     * @return 获取到的对于路径
     */
    public static File getDefAppPath(Context context, final String pathName) {
        return buildDefAppPath(context, pathName);
    }

    /**
     * 得到当前应用程序的数据存储路径
     */
    public static File getAppDataPath(Context context) {
        return buildDefAppPath(context, "data");
    }

    /**
     * 得到当前应用程序更新存储的文件路径
     *
     * @param context 当前应用上下文
     * @return 获取到的地址
     */
    public static File getAppUpdatePath(Context context) {
        return buildDefAppPath(context, "update");
    }

    /**
     * 得到当前应用程序临时文件目录
     */
    public static File getAppTempPath(Context context) {
        return buildDefAppPath(context, "temp");
    }

    /**
     * 得到当前应用程序缓存文件路径
     */
    public static File getAppCachePath(Context context) {
        return buildDefAppPath(context, "cache");
    }
}
