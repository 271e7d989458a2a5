/*
 * Adapts Retrofit1's Callback to a two-method contract. success forwards the HTTP status and the
 * parsed body, and failure reduces the error kind to a NetErrorKind and passes it on with the
 * error's message.
 */
package com.neusoft.si.base.net.callback;

import com.neusoft.si.base.net.error.NetErrorKind;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Retrofit1回调：成功交给onSuccess，失败按RetrofitError的类型交给onFailure
 */
public abstract class BaseCallback<T> implements Callback<T> {

    @Override
    public void success(T t, Response response) {
        onSuccess(response.getStatus(), t);
    }

    @Override
    public void failure(RetrofitError error) {
        NetErrorKind kind;
        switch (error.getKind()) {
            case NETWORK:
                kind = NetErrorKind.NETWORK;
                break;
            case HTTP:
                kind = NetErrorKind.HTTP;
                break;
            // Conversion errors also land here, and this class never yields TOKEN_REFRESH.
            default:
                kind = NetErrorKind.UNEXPECTED;
        }
        onFailure(kind, error.getMessage());
    }

    public abstract void onSuccess(int statusCode, T body);

    public abstract void onFailure(NetErrorKind kind, String msg);
}
