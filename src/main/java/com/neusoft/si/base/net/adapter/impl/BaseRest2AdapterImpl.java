/*
 * Concrete adapter whose no-network handling is a short toast and whose initConfig adds nothing,
 * so create() depends only on the constructor and setCookie.
 */
package com.neusoft.si.base.net.adapter.impl;

import android.content.Context;
import android.widget.Toast;

import com.neusoft.si.base.net.adapter.BaseRest2Adapter;

/**
 * 默认的Retrofit2 RestAdapter
 */
public class BaseRest2AdapterImpl<T> extends BaseRest2Adapter<T> {

    public BaseRest2AdapterImpl(Context context, String baseUrl, Class<T> klass) {
        super(context, baseUrl, klass);
    }

    @Override
    public void noNetwork(Context context) {
        Toast.makeText(context, "请检查您的网络", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void initConfig() {
    }
}
