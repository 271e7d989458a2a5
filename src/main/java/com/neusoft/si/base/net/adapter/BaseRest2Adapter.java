/*
 * Builds a Retrofit2 service for interface T. The constructor fixes the base URL, and setCookie
 * can install one interceptor. create() then checks connectivity, runs the subclass's initConfig,
 * builds a fresh OkHttp3 client with that interceptor and any certificates from
 * HttpsConnect2Manager, and returns the proxy. Callbacks are posted to the main thread, and a null
 * return means noNetwork has already been called.
 */
package com.neusoft.si.base.net.adapter;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.neusoft.si.base.net.helper.HttpCookieHelperUtil;
import com.neusoft.si.base.net.helper.ServerAddress;
import com.neusoft.si.base.net.https.HttpsConnect2Manager;
import com.neusoft.si.base.net.interceptor.BaseRetry2Interceptor;

import java.io.IOException;
import java.net.HttpCookie;
import java.util.concurrent.Executor;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

/**
 * Retrofit2 + OkHttp3 的RestAdapter封装；无网络时create()返回null
 */
public abstract class BaseRest2Adapter<T> {

    private Context context;
    private String baseUrl;
    private Class<T> klass;
    /**
     * Both setCookie overloads write this one field, so whichever ran last decides the
     * interceptor; a later retry interceptor discards an earlier cookie interceptor.
     */
    private Interceptor interceptor;

    public BaseRest2Adapter(Context context, String baseUrl, Class<T> klass) {
        this.context = context;
        this.klass = klass;
        String url = ServerAddress.rewrite(baseUrl);
        this.baseUrl = url.contains("://") ? url : "http://" + url;
    }

    public abstract void noNetwork(Context context);

    public abstract void initConfig();

    public BaseRest2Adapter<T> setCookie(final HttpCookie cookie) {
        // A null cookie leaves any earlier interceptor in place.
        if (cookie != null) {
            interceptor = new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    return chain.proceed(chain.request().newBuilder()
                            .header("Cookie", HttpCookieHelperUtil.HttpCookieToStr(cookie)).build());
                }
            };
        }
        return this;
    }

    public BaseRest2Adapter<T> setCookie(BaseRetry2Interceptor retryInterceptor) {
        this.interceptor = retryInterceptor;
        return this;
    }

    public T create() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            noNetwork(context);
            return null;
        }
        // initConfig runs on every call, after the network check and before the client is built.
        initConfig();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        if (interceptor != null) {
            builder.addInterceptor(interceptor);
        }
        // HttpsConnect2Manager.init must run before this call, or the client keeps the default
        // trust settings.
        HttpsConnect2Manager.config(builder);
        final Handler handler = new Handler(Looper.getMainLooper());
        ObjectMapper mapper = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(builder.build())
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        handler.post(command);
                    }
                })
                .addConverterFactory(JacksonConverterFactory.create(mapper))
                .build();
        return retrofit.create(klass);
    }
}
