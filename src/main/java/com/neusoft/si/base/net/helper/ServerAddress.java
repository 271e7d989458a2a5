/*
 * rewrite reads the property on every call. It returns the input unchanged when the property is
 * unset or empty, and otherwise replaces each match of FIXED with the property's value.
 */
package com.neusoft.si.base.net.helper;

import java.util.regex.Pattern;

/**
 * 服务地址设置：系统属性 si.server（host:port）设置后，代码中固定地址（203.0.113.x[:port]）都改为该地址
 */
public class ServerAddress {

    public static final String PROPERTY = "si.server";

    /**
     * The optional port is part of the match, so the property's host:port replaces both the host
     * and any port.
     */
    private static final Pattern FIXED = Pattern.compile("203\\.0\\.113\\.\\d{1,3}(:\\d+)?");

    public static String rewrite(String urlOrHost) {
        String server = System.getProperty(PROPERTY);
        if (urlOrHost == null || server == null || server.length() == 0) {
            return urlOrHost;
        }
        return FIXED.matcher(urlOrHost).replaceAll(server);
    }
}
