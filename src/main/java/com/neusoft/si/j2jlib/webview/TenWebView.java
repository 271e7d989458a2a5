/*
 * Extends the bridge web view with two optional listeners: one runs when a page starts loading and
 * one when it finishes, each after the parent hook. Either listener can be left null, and then
 * nothing extra happens. Pages with SSL errors are rejected by cancelling the handler. All three
 * constructors call initProgress after the parent constructor.
 */
package com.neusoft.si.j2jlib.webview;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import com.neusoft.si.j2jlib.webview.base.J2JBridgeWebView;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebView;

public class TenWebView extends J2JBridgeWebView {

    // *************** listener ***************
    private OnLoadFinishDoInterface onLoadFinishDoInterface;
    /**
     * Both listeners are set only through the setters below and may stay null.
     */
    private OnLoadStartDoInterface onLoadStartDoInterface;

    public TenWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initProgress(context);
    }

    public TenWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.initProgress(context);
    }

    public TenWebView(Context context) {
        super(context);
        this.initProgress(context);
    }

    @Override
    public void pageStartedInvoke(WebView myWebView, String url, Bitmap favicon) {
        // The parent hook runs first, so the bridge's own page-start work is done before the
        // listener runs.
        super.pageStartedInvoke(myWebView, url, favicon);
        if (onLoadStartDoInterface != null) {
            onLoadStartDoInterface.invoke();
        }
    }

    @Override
    public void pageFinishedInvoke(WebView tenWebView, String url) {
        // The parent hook runs first, so the bridge's own page-finished work is done before the
        // listener runs.
        super.pageFinishedInvoke(tenWebView, url);
        if (onLoadFinishDoInterface != null) {
            onLoadFinishDoInterface.invoke();
        }
    }


    @Override
    public void pageReceivedErrorInvoke(WebView tenWebView, int errorCode, String description, String failingUrl) {
        super.pageReceivedErrorInvoke(tenWebView, errorCode, description, failingUrl);
    }

    @Override
    public void pageReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Cancelling the handler stops the load, so a page with a certificate error is not shown.
        handler.cancel();
    }

    private void initProgress(Context context) {
    }


    public OnLoadFinishDoInterface getOnLoadFinishDoInterface() {
        return onLoadFinishDoInterface;
    }

    public void setOnLoadFinishDoInterface(OnLoadFinishDoInterface onLoadFinishDoInterface) {
        // Replaces any earlier listener; null turns the callback off.
        this.onLoadFinishDoInterface = onLoadFinishDoInterface;
    }

    public OnLoadStartDoInterface getOnLoadStartDoInterface() {
        return onLoadStartDoInterface;
    }

    public void setOnLoadStartDoInterface(OnLoadStartDoInterface onLoadStartDoInterface) {
        // Replaces any earlier listener; null turns the callback off.
        this.onLoadStartDoInterface = onLoadStartDoInterface;
    }


}
