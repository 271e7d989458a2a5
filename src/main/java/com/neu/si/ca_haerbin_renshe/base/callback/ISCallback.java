/*
 * Base callback that keeps the Retrofit response it receives before handing it to the parent
 * callback, so subclasses can read status or headers through getResponse.
 */
package com.neu.si.ca_haerbin_renshe.base.callback;

import android.content.Context;

import com.fasterxml.jackson.core.type.TypeReference;
import com.neusoft.si.base.net.callback.impl.BaseCallback2Impl;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 工程封装的回调：2xx交给onSuccess，其余交给onFailure（服务器的error_description）；getResponse()可取原始应答
 */
public abstract class ISCallback<T> extends BaseCallback2Impl<T> {

    private Response<T> response;

    public ISCallback(Context context, Class<T> klass) {
        super(context, klass);
    }

    public ISCallback(Context context, TypeReference<T> typeReference) {
        super(context, null);
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // Stored before super.onResponse so getResponse already returns this response inside any
        // callback the parent calls from here.
        this.response = response;
        super.onResponse(call, response);
    }

    public Response<T> getResponse() {
        return response;
    }
}
