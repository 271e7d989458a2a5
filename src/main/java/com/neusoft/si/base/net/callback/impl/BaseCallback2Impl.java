/*
 * Abstract Retrofit2 callback base whose constructor ignores both arguments; subclasses still
 * implement onSuccess and onFailure.
 */
package com.neusoft.si.base.net.callback.impl;

import android.content.Context;

import com.neusoft.si.base.net.callback.BaseCallback2;

/**
 * 默认的Retrofit2回调
 */
public abstract class BaseCallback2Impl<T> extends BaseCallback2<T> {

    public BaseCallback2Impl(Context context, Class<T> klass) {
    }
}
