/*
 * Formats a cookie as "name=value" for a Cookie header, for example "SESSION=abc"; a null cookie
 * gives "".
 */
package com.neusoft.si.base.net.helper;

import java.net.HttpCookie;

/**
 * Cookie转为请求头字符串
 */
public class HttpCookieHelperUtil {

    public static String HttpCookieToStr(HttpCookie cookie) {
        if (cookie == null) {
            return "";
        }
        return cookie.getName() + "=" + cookie.getValue();
    }
}
