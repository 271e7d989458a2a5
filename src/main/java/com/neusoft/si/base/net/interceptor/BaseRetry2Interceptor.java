/*
 * Abstract OkHttp3 interceptor that wraps each call with hooks. It rewrites the request with the
 * cookie and the injected headers, calls beforeRequstSend and proceeds, reporting an IOException
 * to onIOException before rethrowing it. It then calls afterRsponseReceived. A 401 reply is
 * passed, with a rebuffered body, to refreshToken, whose returned response replaces it, and
 * decryptBody then sees the final response.
 */
package com.neusoft.si.base.net.interceptor;

import com.neusoft.si.base.net.helper.HttpCookieHelperUtil;

import java.io.IOException;
import java.net.HttpCookie;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 请求拦截器：添加Cookie及自定义请求头；服务器答复401（token失效）时交给refreshToken处理
 */
public abstract class BaseRetry2Interceptor implements Interceptor {

    private static final int TOKEN_INVALID = 401;

    private HttpCookie cookie;

    public BaseRetry2Interceptor(HttpCookie cookie) {
        this.cookie = cookie;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        if (cookie != null) {
            // header() replaces any existing value, so this cookie overrides a Cookie header
            // already on the request.
            builder.header("Cookie", HttpCookieHelperUtil.HttpCookieToStr(cookie));
        }
        Map<String, String> headers = injectHeaderValueMap();
        // Injected headers are set after the cookie, so a Cookie entry in the map wins; a null map
        // adds nothing.
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                builder.header(entry.getKey(), entry.getValue());
            }
        }
        Request request = builder.build();
        beforeRequstSend(request);
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            onIOException(e, request);
            throw e;
        }
        afterRsponseReceived(response);
        if (response.code() == TOKEN_INVALID) {
            // 先读出并关闭原响应体，才能在同一链上重发请求
            ResponseBody body = response.body();
            byte[] bytes = body != null ? body.bytes() : new byte[0];
            // The copy keeps the original content type, so refreshToken can still read the 401
            // body.
            response = response.newBuilder()
                    .body(ResponseBody.create(body != null ? body.contentType() : null, bytes)).build();
            // refreshToken receives the sent request and the chain, so it can proceed again on the
            // same chain.
            response = refreshToken(request, response, chain);
        }
        decryptBody(response);
        return response;
    }

    public abstract Map<String, String> injectHeaderValueMap();

    public abstract void beforeRequstSend(Request request);

    public abstract void onIOException(IOException e, Request request);

    public abstract void afterRsponseReceived(Response response);

    public abstract Response refreshToken(Request request, Response response, Chain chain) throws IOException;

    public abstract void decryptBody(Response response);
}
