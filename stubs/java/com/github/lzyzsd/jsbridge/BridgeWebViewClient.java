// Stand-in for the JsBridge library's com.github.lzyzsd.jsbridge.BridgeWebViewClient (X5 fork):
// takes the bridge's yy:// navigations, then asks onCustomShouldOverrideUrlLoading; injects the
// bridge script when a page has loaded; hands page events on to a web view that implements
// OnPageCallBack.
package com.github.lzyzsd.jsbridge;

import android.graphics.Bitmap;

import com.github.lzyzsd.jsbridge.interfaces.OnPageCallBack;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class BridgeWebViewClient extends WebViewClient {

    private final BridgeWebView webView;

    public BridgeWebViewClient(BridgeWebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith(BridgeWebView.RETURN_FETCH_QUEUE)) {
            webView.handlerReturnData(url);
            return true;
        }
        if (url.startsWith(BridgeWebView.SCHEME)) {
            webView.flushMessageQueue();
            return true;
        }
        return onCustomShouldOverrideUrlLoading(url);
    }

    protected boolean onCustomShouldOverrideUrlLoading(String url) {
        return false;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (webView instanceof OnPageCallBack) {
            ((OnPageCallBack) webView).pageStartedInvoke(view, url, favicon);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        webView.injectBridge();
        if (webView instanceof OnPageCallBack) {
            ((OnPageCallBack) webView).pageFinishedInvoke(view, url);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        if (webView instanceof OnPageCallBack) {
            ((OnPageCallBack) webView).pageReceivedErrorInvoke(view, errorCode, description, failingUrl);
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        if (webView instanceof OnPageCallBack) {
            ((OnPageCallBack) webView).pageReceivedSslError(view, handler, error);
        } else {
            handler.cancel();
        }
    }
}
