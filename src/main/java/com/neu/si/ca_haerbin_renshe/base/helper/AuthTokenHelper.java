/*
 * Caches the login token and an HTTP cookie built from it in static fields, so every caller in the
 * process shares one copy. The token is loaded lazily from LoginModel and falls back to the
 * Singleton's token. The cookie is built lazily from that token under the name "access". Saving a
 * token rebuilds the cookie at once, while clearing drops both so the next load reads them again.
 */
package com.neu.si.ca_haerbin_renshe.base.helper;

import android.content.Context;

import com.neu.si.ca_haerbin_renshe.base.bean.AuthToken;
import com.neu.si.ca_haerbin_renshe.base.bean.Singleton;
import com.neu.si.ca_haerbin_renshe.main.login.manager.LoginModel;
import com.neusoft.si.base.core.utils.LogUtil;
import com.neusoft.si.base.net.helper.HttpCookieHelper;

import java.net.HttpCookie;

public class AuthTokenHelper {

    /**
     * Cookie name under which the token value is sent.
     */
    private static final String COOKIE_TOKEN = "access";

    private static final String SP_TOKEN = "neusoft.sp.TOKEN";

    private static AuthToken authToken;
    private static HttpCookie httpCookie;

    //从内存读取
    private static AuthToken loadAuthToken(Context context) {
        if (authToken == null) {
            // Once set, the field is reused, so a later change in LoginModel is seen only after
            // clearAuthToken resets it.
            authToken = LoginModel.readLoginAuthToken() != null ? LoginModel.readLoginAuthToken() : Singleton.getInstance().getAuthToken();
        }
        return authToken;
    }

    public static HttpCookie loadHttpCookie(Context context) {
        if (httpCookie == null) {
            try {
                // If no token can be found, getToken throws a NullPointerException. That
                // exception, like any failure from genCookie, is only logged, null is returned,
                // and the next call tries again.
                httpCookie = HttpCookieHelper.genCookie("203.0.113.10:7989", COOKIE_TOKEN, loadAuthToken(context).getToken());
            } catch (Exception e) {
                LogUtil.e(AuthTokenHelper.class, e.getMessage());
            }
        }
        return httpCookie;
    }

    public static String loadToken(Context context) {
        // Throws a NullPointerException when neither source holds a token.
        return loadAuthToken(context).getToken();
    }

    public static String loadRToken(Context context) {
        return loadAuthToken(context).getRefreshToken();
    }

    public static void saveAuthToken(Context context, AuthToken authToken) {
        try {
            // The field is set before the cookie is rebuilt, so the new token is kept even if
            // building the cookie throws.
            AuthTokenHelper.authToken = authToken;
            saveHttpCookie(authToken.getToken());
        } catch (Exception e) {
            LogUtil.e(AuthTokenHelper.class, e.getMessage());
        }
    }

    public static void clearAuthToken(Context context) {
        try {
            authToken = null;
            clearHttpCookie();
        } catch (Exception e) {
            LogUtil.e(AuthTokenHelper.class, e.getMessage());
        }
    }


    private static void saveHttpCookie(String token) {
        // Clearing first means that if genCookie throws, no cookie for the old token is left
        // behind.
        clearHttpCookie();
        httpCookie = HttpCookieHelper.genCookie("203.0.113.10:7989", COOKIE_TOKEN, token);
    }

    private static void clearHttpCookie() {
        httpCookie = null;
    }

}
