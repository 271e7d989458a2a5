// Stand-in for the JsBridge library's com.github.lzyzsd.jsbridge.BridgeWebView (X5 fork). A page's
// WebViewJavascriptBridge.callHandler(name, data, callback) (asset WebViewJavascriptBridge.js)
// queues a message and navigates to yy://__QUEUE_MESSAGE__/; the view then asks for the queue and
// the page answers with yy://return/_fetchQueue/<encoded JSON array>. Each message goes to the
// handler registered under its name (else the default handler); a handler's answer goes back to
// the page as a javascript: load carrying {"responseId":<callbackId>,"responseData":<answer>}.
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;

import com.tencent.smtt.sdk.WebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class BridgeWebView extends WebView {

    static final String SCHEME = "yy://";
    static final String RETURN_FETCH_QUEUE = "yy://return/_fetchQueue/";

    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private BridgeHandler defaultHandler;

    public BridgeWebView(Context context) {
        super(context);
        setWebViewClient(new BridgeWebViewClient(this));
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWebViewClient(new BridgeWebViewClient(this));
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWebViewClient(new BridgeWebViewClient(this));
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            handlers.put(handlerName, handler);
        }
    }

    public void setDefaultHandler(BridgeHandler handler) {
        defaultHandler = handler;
    }

    void flushMessageQueue() {
        loadUrl("javascript:WebViewJavascriptBridge._fetchQueue();");
    }

    void handlerReturnData(String url) {
        try {
            JSONArray messages = new JSONArray(URLDecoder.decode(url.substring(RETURN_FETCH_QUEUE.length()), "UTF-8"));
            for (int i = 0; i < messages.length(); i++) {
                JSONObject m = messages.getJSONObject(i);
                final String callbackId = m.isNull("callbackId") ? null : m.getString("callbackId");
                String name = m.isNull("handlerName") ? null : m.getString("handlerName");
                BridgeHandler handler = name == null ? null : handlers.get(name);
                if (handler == null) {
                    handler = defaultHandler;
                }
                if (handler == null) {
                    continue;
                }
                handler.handler(m.isNull("data") ? null : m.get("data").toString(), new CallBackFunction() {
                    @Override
                    public void onCallBack(String data) {
                        if (callbackId != null) {
                            respond(callbackId, data);
                        }
                    }
                });
            }
        } catch (Exception e) {
            Log.e("BridgeWebView", "bad bridge message: " + url, e);
        }
    }

    private void respond(String callbackId, String data) {
        JSONObject response = new JSONObject();
        try {
            response.put("responseId", callbackId);
            response.put("responseData", data == null ? JSONObject.NULL : data);
        } catch (JSONException e) {
            return;
        }
        final String js = "javascript:WebViewJavascriptBridge._handleMessageFromNative("
                + response.toString().replace("%", "%25") + ");";
        if (Looper.myLooper() == Looper.getMainLooper()) {
            loadUrl(js);
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    loadUrl(js);
                }
            });
        }
    }

    void injectBridge() {
        try {
            InputStream in = getContext().getAssets().open("WebViewJavascriptBridge.js");
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            in.close();
            loadUrl("javascript:" + out.toString("UTF-8"));
        } catch (Exception e) {
            Log.e("BridgeWebView", "bridge script missing", e);
        }
    }
}
