/*
 * Holds process-wide TLS state. init builds a trust manager from X.509 certificate files named in
 * a string-array resource and read from assets, and config later applies it to each OkHttp3
 * builder. Only those certificates go into the key store, so clients configured this way trust
 * them alone rather than the system roots. init must run before any adapter's create() for the
 * setting to take effect.
 */
package com.neusoft.si.base.net.https;

import android.content.Context;

import com.neusoft.si.base.core.utils.LogUtil;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

/**
 * HTTPS证书管理：init时读取数组资源中列出的assets证书文件，供OkHttp3客户端信任；数组为空时使用系统默认
 */
public class HttpsConnect2Manager {

    private static SSLSocketFactory sslSocketFactory;
    private static X509TrustManager trustManager;

    public static void init(Context context, int arrayResId) {
        String[] certs = context.getResources().getStringArray(arrayResId);
        if (certs.length == 0) {
            // An empty list leaves any earlier state unchanged.
            return;
        }
        try {
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with null arguments creates an empty store.
            keyStore.load(null, null);
            CertificateFactory factory = CertificateFactory.getInstance("X.509");
            for (int i = 0; i < certs.length; i++) {
                InputStream in = context.getAssets().open(certs[i]);
                try {
                    // Aliases are cert0, cert1 and so on by array position, and each stream is
                    // closed even if parsing fails.
                    keyStore.setCertificateEntry("cert" + i, factory.generateCertificate(in));
                } finally {
                    in.close();
                }
            }
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(keyStore);
            trustManager = (X509TrustManager) tmf.getTrustManagers()[0];
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[]{trustManager}, null);
            sslSocketFactory = sslContext.getSocketFactory();
        } catch (Exception e) {
            // Any failure is only logged, and config then acts on whatever sslSocketFactory held
            // before.
            LogUtil.e(HttpsConnect2Manager.class, e.getMessage());
        }
    }

    public static void config(OkHttpClient.Builder builder) {
        if (sslSocketFactory != null) {
            builder.sslSocketFactory(sslSocketFactory, trustManager);
        }
    }
}
