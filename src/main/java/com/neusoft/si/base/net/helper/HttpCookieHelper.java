/*
 * Creates a cookie with the given name and value, scoped to the given domain and to path "/".
 */
package com.neusoft.si.base.net.helper;

import java.net.HttpCookie;

/**
 * Cookie生成工具
 */
public class HttpCookieHelper {

    public static HttpCookie genCookie(String domain, String name, String value) {
        HttpCookie cookie = new HttpCookie(name, value);
        cookie.setDomain(domain);
        cookie.setPath("/");
        return cookie;
    }
}
