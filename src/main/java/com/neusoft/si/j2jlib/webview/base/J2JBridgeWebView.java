/*
 * WebView built on BridgeWebView that also receives the four events of the page-callback
 * interface. Page start, page finish and load errors are only logged under TAG, while an SSL error
 * cancels the load. The three constructors just forward to the matching super constructors.
 */
package com.neusoft.si.j2jlib.webview.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.Log;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.interfaces.OnPageCallBack;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebView;

/**
 * J2J 桥接 WebView：页面加载事件由 BridgeWebViewClient 转到这里
 */
public class J2JBridgeWebView extends BridgeWebView implements OnPageCallBack {

    private static final String TAG = "J2JBridgeWebView";

    public J2JBridgeWebView(Context context) {
        super(context);
    }

    public J2JBridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public J2JBridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void pageStartedInvoke(WebView view, String url, Bitmap favicon) {
        Log.d(TAG, "page started: " + url);
    }

    @Override
    public void pageReceivedErrorInvoke(WebView view, int errorCode, String description, String failingUrl) {
        Log.e(TAG, "page error " + errorCode + " " + description + ": " + failingUrl);
    }

    @Override
    public void pageFinishedInvoke(WebView view, String url) {
        Log.d(TAG, "page finished: " + url);
    }

    @Override
    public void pageReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        Log.e(TAG, "ssl error");
        // cancel() stops the load, and no branch calls proceed, so any certificate error keeps the
        // page from loading.
        handler.cancel();
    }
}
