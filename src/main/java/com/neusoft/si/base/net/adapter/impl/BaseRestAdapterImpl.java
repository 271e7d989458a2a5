/*
 * Retrofit1 counterpart of BaseRest2Adapter. The constructor normalizes the base URL the same way.
 * create() checks connectivity, then builds a RestAdapter over a new OkHttp2 client with a Jackson
 * converter and returns the service proxy for T, or shows a toast and returns null when offline.
 * It has no cookie or interceptor hook, and certificates from HttpsConnect2Manager are not applied
 * to its client.
 */
package com.neusoft.si.base.net.adapter.impl;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.neusoft.si.base.net.helper.ServerAddress;
import com.squareup.okhttp.OkHttpClient;

import java.lang.reflect.Type;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import retrofit.RestAdapter;
import retrofit.client.OkClient;
import retrofit.converter.ConversionException;
import retrofit.converter.Converter;
import retrofit.mime.TypedByteArray;
import retrofit.mime.TypedInput;
import retrofit.mime.TypedOutput;

/**
 * Retrofit1 + OkHttp2 的RestAdapter（Jackson转换）；无网络时create()返回null
 */
public class BaseRestAdapterImpl<T> {

    private Context context;
    private String baseUrl;
    private Class<T> klass;

    public BaseRestAdapterImpl(Context context, String baseUrl, Class<T> klass) {
        this.context = context;
        this.klass = klass;
        String url = ServerAddress.rewrite(baseUrl);
        this.baseUrl = url.contains("://") ? url : "http://" + url;
    }

    public T create() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            // Toast needs a Looper thread, so create() must be called on the main thread when the
            // device may be offline.
            Toast.makeText(context, "请检查您的网络", Toast.LENGTH_SHORT).show();
            return null;
        }
        final Handler handler = new Handler(Looper.getMainLooper());
        final ObjectMapper mapper = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        return new RestAdapter.Builder()
                .setEndpoint(baseUrl)
                .setClient(new OkClient(new OkHttpClient()))
                .setExecutors(Executors.newCachedThreadPool(), new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        handler.post(command);
                    }
                })
                .setConverter(new Converter() {
                    @Override
                    public Object fromBody(TypedInput body, Type type) throws ConversionException {
                        try {
                            // The generic Type from the service method is turned into a JavaType,
                            // so parameterized results such as List<X> decode fully.
                            return mapper.readValue(body.in(), mapper.getTypeFactory().constructType(type));
                        } catch (Exception e) {
                            // Retrofit1 reports a ConversionException as a conversion error, which
                            // BaseCallback maps to UNEXPECTED.
                            throw new ConversionException(e);
                        }
                    }

                    @Override
                    public TypedOutput toBody(Object object) {
                        try {
                            // Request bodies go out as UTF-8 JSON bytes with this content type.
                            return new TypedByteArray("application/json; charset=UTF-8", mapper.writeValueAsBytes(object));
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                    }
                })
                .build()
                .create(klass);
    }
}
