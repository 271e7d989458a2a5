/*
 * Builds per-user folders under the app's data directory. The user name is turned into a folder
 * name by HashUtil.crc32, and that folder, plus an optional named subfolder, is created if
 * missing.
 */
package com.neusoft.si.base.core.helper;

import android.content.Context;

import com.neusoft.si.base.core.utils.HashUtil;

import java.io.File;

/**
 * 用户帮助类
 */

public class UserHelper {

    /**
     * 得到用户在SD卡上数据存储路径
     */
    private static File buildUserPath(Context context, String userName) throws Exception {
        String crcName = HashUtil.crc32(userName);
        File userPath = new File(AppSystem.getAppDataPath(context), crcName);
        if (!userPath.exists()) {
            userPath.mkdirs();
        }
        return userPath;
    }

    /**
     * Declared to throw Exception because the hashing step may, so every caller must handle it.
     */
    public static File getUserPath(Context context, String userName) throws Exception {
        return buildUserPath(context, userName);
    }

    /**
     * 得到指定用户，指定目录
     */
    public static File getUserDefPath(Context context, String userName, String pathName) throws Exception {
        File userPath = new File(getUserPath(context, userName), pathName);
        if (!userPath.exists()) {
            userPath.mkdirs();
        }
        return userPath;
    }
}
