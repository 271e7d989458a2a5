/*
 * Static string checks; isEmpty does not trim, so a string of spaces counts as non-empty.
 */
package com.neusoft.si.base.core.utils;

import java.util.regex.Pattern;

/**
 * 字符串工具类
 */
public final class StrUtil {

    /**
     * Matches eleven digits that start with 1 followed by a digit from 3 to 9, so a number
     * beginning 12 fails.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    private StrUtil() {
    }

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    /**
     * 是否为11位手机号码
     */
    public static boolean isMobileNo(String str) {
        return str != null && MOBILE.matcher(str).matches();
    }
}
