/*
 * Extends the JSBridge WebView client so that tel: links are handed to whichever app handles
 * ACTION_VIEW. Any URL containing mailto is reported as handled without opening anything. Every
 * other URL is left to the bridge client.
 */
package com.neu.si.ca_haerbin_renshe.base.jtjWeb;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;

public class HBJ2JBridgeWebViewClient extends BridgeWebViewClient {


    Context context;

    public HBJ2JBridgeWebViewClient(BridgeWebView webView) {
        super(webView);
        // The view's context is kept so tel: links can start an activity.
        this.context=webView.getContext();
    }

    @Override
    protected boolean onCustomShouldOverrideUrlLoading(String url) {

        if (url.startsWith("tel:")) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            context.startActivity(intent);
            return true;
        }
        // mailto: 协议邮箱跳转。
        if (url.contains("mailto")) {
            return true;
        }
        // Returning false lets the bridge client load the URL normally.
        return false;
    }
}
