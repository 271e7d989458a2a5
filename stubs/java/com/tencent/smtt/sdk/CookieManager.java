// Stand-in for the Tencent X5 SDK's com.tencent.smtt.sdk.CookieManager: hands on to the framework
// android.webkit.CookieManager.
package com.tencent.smtt.sdk;

public class CookieManager {

    private static final CookieManager INSTANCE = new CookieManager();

    public static CookieManager getInstance() {
        return INSTANCE;
    }

    private android.webkit.CookieManager manager() {
        return android.webkit.CookieManager.getInstance();
    }

    public void setAcceptCookie(boolean accept) {
        manager().setAcceptCookie(accept);
    }

    public void removeSessionCookie() {
        manager().removeSessionCookies(null);
    }

    public void removeAllCookie() {
        manager().removeAllCookies(null);
    }

    public String getCookie(String url) {
        return manager().getCookie(url);
    }

    public void setCookie(String url, String value) {
        manager().setCookie(url, value);
    }
}
