/*
 * Abstract Retrofit1 callback base whose constructor ignores both arguments; subclasses still
 * implement onSuccess and onFailure.
 */
package com.neusoft.si.base.net.callback.impl;

import android.content.Context;

import com.neusoft.si.base.net.callback.BaseCallback;

/**
 * 默认的Retrofit1回调
 */
public abstract class BaseCallbackImpl<T> extends BaseCallback<T> {

    public BaseCallbackImpl(Context context, Class<T> klass) {
    }
}
