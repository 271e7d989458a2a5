/*
 * Checks ID numbers. A 15-digit number passes on its shape alone, while an 18-character number
 * must also match its weighted mod-11 check character.
 */
package com.neusoft.si.base.core.utils;

import java.util.regex.Pattern;

/**
 * 正则校验工具类
 */
public class RegexUtil {

    private static final Pattern ID15 = Pattern.compile("^\\d{15}$");
    private static final Pattern ID18 = Pattern.compile("^\\d{17}[0-9Xx]$");
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECKS = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * 校验身份证号：18位（末位为校验码）或15位
     */
    public static boolean isIDNum(String id) {
        if (id == null) {
            return false;
        }
        if (ID15.matcher(id).matches()) {
            return true;
        }
        if (!ID18.matcher(id).matches()) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * WEIGHTS[i];
        }
        // Example: a weighted sum of 189 gives 189 % 11 = 2, so the last character must be X or x.
        return CHECKS[sum % 11] == Character.toUpperCase(id.charAt(17));
    }
}
