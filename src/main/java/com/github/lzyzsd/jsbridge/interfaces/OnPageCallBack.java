package com.github.lzyzsd.jsbridge.interfaces;

import android.graphics.Bitmap;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebView;

/**
 * Callback hooks for page load events of the Tencent X5 WebView; each method mirrors a stage of
 * one page load, so implementations should expect start, then finish or error.
 */
public interface OnPageCallBack {

    /**
     * 页面开始加载
     *
     * @param view
     * @param url
     * @param favicon
     */
    void pageStartedInvoke(WebView view, String url, Bitmap favicon);

    /**
     * 页面错误
     *
     * @param view
     * @param errorCode
     * @param description
     * @param failingUrl
     */
    void pageReceivedErrorInvoke(WebView view, int errorCode, String description, String failingUrl);

    /**
     * 页面加载完成
     *
     * @param view
     * @param url
     */
    void pageFinishedInvoke(WebView view, String url);


    /**
     * ssl
     *
     * @param view
     * @param handler
     * @param error
     */
    void pageReceivedSslError(WebView view, SslErrorHandler handler, SslError error);

}
