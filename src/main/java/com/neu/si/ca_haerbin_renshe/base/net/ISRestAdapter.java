/*
 * Builds this app's REST adapter on top of the shared base adapter, and shows a short toast when
 * there is no network.
 */
package com.neu.si.ca_haerbin_renshe.base.net;

import android.content.Context;
import android.widget.Toast;

import com.neusoft.si.base.net.adapter.BaseRest2Adapter;

import java.net.HttpCookie;

/**
 * 描述：工程封装RestAdapter
 */
public class ISRestAdapter<T> extends BaseRest2Adapter<T> {
    private Context context;

    public ISRestAdapter(Context context, String appWebServerUrl, Class<T> klass) {
        super(context, appWebServerUrl, klass);
        this.context = context;
    }

    @Override
    public void noNetwork(Context context) {
        Toast.makeText(context, "请检查您的网络", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void initConfig() {

    }

    @Override
    public BaseRest2Adapter<T> setCookie(HttpCookie cookie) {
        // Passes an ISRetryInterceptor to the base overload that takes an interceptor, so the
        // cookie travels with token refresh and retry.
        return setCookie(new ISRetryInterceptor(context, cookie));
    }
}
