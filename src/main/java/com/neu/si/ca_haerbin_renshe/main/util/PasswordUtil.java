/*
 * Static password checks with no shared state: a basic strength test, an ASCII letter-and-digit
 * mix test, and a length test of 6 to 15 characters.
 */
package com.neu.si.ca_haerbin_renshe.main.util;

import java.util.regex.Pattern;

public class PasswordUtil {

    /**
     * Rejects null, anything under 6 characters, and all-digit strings under 9: "12345678" fails,
     * while "123456789" and "abcdef" pass.
     */
    public static boolean isPasswordSafe(String password) {
        boolean bIsSafe = true;
        try {


            if (password == null) {
                bIsSafe = false;
            } else if (password.length() < 6) {
                bIsSafe = false;
            } else if (Pattern.compile("\\d+").matcher(password).matches() &&
                    password.length() < 9) {
                bIsSafe = false;
            } else {
                bIsSafe = true;
            }
        } catch (Exception ex) {
            bIsSafe = false;
        }
        return bIsSafe;

    }

    /**
     * 验证是否为字母数字混合
     *
     * @param str
     * @return
     */
    public static boolean isLetterDigit(String str) {

        boolean isDigit = false;//定义一个boolean值，用来表示是否包含数字

        boolean isLetter = false;//定义一个boolean值，用来表示是否包含字母

        for (int i = 0; i < str.length(); i++) {   //循环遍历字符串

            if (Character.isDigit(str.charAt(i))) {     //用char包装类中的判断数字的方法判断每一个字符

                isDigit = true;

            } else if (Character.isLetter(str.charAt(i))) {  //用char包装类中的判断字母的方法判断每一个字符

                isLetter = true;

            }

        }

        // Character.isLetter also accepts non-ASCII letters, so this ASCII-only regex is what
        // rejects input like "abc1é". str must be non-null.
        String regex = "^[a-zA-Z0-9]+$";

        return isDigit && isLetter && str.matches(regex);

    }

    /**
     * 判断密码的长度6位 ~ 15位
     *
     * @param password
     * @return
     */
    public static boolean isPasswordLength(String password) {

        boolean flag;

        if (password != null) {

            // Both ends are inclusive: 6 and 15 characters pass, 16 fails.
            if (password.length() >= 6 && password.length() <= 15) {

                flag = true;

            } else {

                flag = false;

            }

        } else {

            flag = false;

        }

        return flag;

    }
}
