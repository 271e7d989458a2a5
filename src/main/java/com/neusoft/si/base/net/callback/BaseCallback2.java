/*
 * Retrofit2 callback that funnels every outcome into two abstract methods. 2xx responses go to
 * onSuccess with their code and body. Other status codes and thrown errors go to onFailure with a
 * NetErrorKind and a message taken from the error body or the exception.
 */
package com.neusoft.si.base.net.callback;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.neusoft.si.base.net.error.NetErrorKind;

import java.nio.charset.Charset;

import okhttp3.ResponseBody;
import okio.BufferedSource;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit2回调：2xx交给onSuccess，其余交给onFailure（附服务器的错误说明）
 */
public abstract class BaseCallback2<T> implements Callback<T> {

    /**
     * onResponse maps this one non-2xx code to TOKEN_REFRESH; every other non-2xx code becomes
     * HTTP.
     */
    private static final int ERROR_REFRESH_TOKEN = 858;

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful()) {
            onSuccess(response.code(), response.body());
        } else {
            onFailure(response.code() == ERROR_REFRESH_TOKEN ? NetErrorKind.TOKEN_REFRESH : NetErrorKind.HTTP,
                    errorMessage(response.errorBody()));
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // Timeouts and connection failures are IOExceptions and so count as NETWORK, while other
        // throwables count as UNEXPECTED. The message may be null.
        onFailure(t instanceof java.io.IOException ? NetErrorKind.NETWORK : NetErrorKind.UNEXPECTED, t.getMessage());
    }

    /**
     * 读取错误体中的error_description或message，不消耗错误体（调用者仍可读取）
     */
    private static String errorMessage(ResponseBody errorBody) {
        if (errorBody == null) {
            return "";
        }
        try {
            BufferedSource source = errorBody.source();
            // Buffers the whole body first and then reads a clone of the buffer, which leaves the
            // original bytes unread.
            source.request(Long.MAX_VALUE);
            JsonNode node = new ObjectMapper().readTree(source.buffer().clone().readString(Charset.forName("UTF-8")));
            // error_description wins over message, so {"error_description":"a","message":"b"}
            // yields "a". A missing, null-valued or non-JSON body yields "".
            if (node.hasNonNull("error_description")) {
                return node.get("error_description").asText();
            }
            if (node.hasNonNull("message")) {
                return node.get("message").asText();
            }
        } catch (Exception e) {
            // 非JSON错误体
        }
        return "";
    }

    public abstract void onSuccess(int statusCode, T body);

    public abstract void onFailure(NetErrorKind kind, String msg);
}
