/*
 * A concrete web-view activity that fills in the base class's token and cookie hooks.
 * requestRefreshCookie re-seeds the cookie with a new timestamped dummy token and then notifies
 * the page. startActivityWithActionBar builds the launch intent with both required extras. After
 * the base handlers are registered, a fixed demo JSON value is pushed to the page as the access
 * token.
 */
package com.neusoft.si.j2jlib.webview;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.neusoft.si.j2jlib.webview.bean.TokenParam;

import java.util.Date;

/**
 * 简单的 webView Activity
 */
public class SimpleSiWebViewActivity extends BaseSiWebViewActivity {

    private final String TAG = "SimpleSiWebViewActivity";


    public SimpleSiWebViewActivity() {
    }

    @Override
    public void requestRefreshCookie() {
        Log.e(TAG, "SimpleSiWebView requestRefreshCookie");

        // The cookie is synced before the page is notified, so the page only reacts once the new
        // cookie is in place.
        super.syncCookie(this, URL, getSysInnerToken());
        this.callRefreshCookieSuccessed();
    }

    @Override
    public TokenParam getSysInnerToken() {
        TokenParam result = new TokenParam();
        result.setTokenKey("token");
        result.setTokenValue("DefaultSiWebViewDummyToken" + new Date().getTime());
        return result;
    }

    public static void startActivityWithActionBar(Context context, String url, String title) {
        Intent intent = new Intent();
        intent.setClass(context, SimpleSiWebViewActivity.class);
        intent.putExtra(SimpleSiWebViewActivity.INTENT_PARAM_URL, url);
        intent.putExtra(SimpleSiWebViewActivity.INTENT_PARAM_TITLE, title);
        context.startActivity(intent);
    }

    @Override
    public void registerNativeMethod4J2J() {
        super.registerNativeMethod4J2J();
        // Runs right after loadUrl in onCreate, and sends fixed JSON text instead of the value
        // from getSysInnerToken.
        myWebView.loadUrl("javascript:J2J.saveNativeAccessToken('" + "{\"name\":\"demo\"}" + "')");
    }
}
