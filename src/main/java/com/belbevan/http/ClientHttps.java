/*
 * Builds OkHttp clients whose TLS layer uses a trust manager that accepts any chain and a host
 * name verifier that returns true. getClientHttps is the request client and logs through
 * StringInterceptor. getClientHttpsClean uses the download timeouts and has no interceptor. Both
 * start from builder(), so each call makes a new SSLContext and a new client.
 */
package com.belbevan.http;

import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

/**
 * Clients for a server with a self-signed certificate (ContextHttp.init with isSelfHttps true):
 * the certificate chain and host name are accepted as they are. Timeouts as in ClientHelper.
 */
public class ClientHttps {

    public static OkHttpClient getClientHttps() {
        return builder()
                .readTimeout(ClientHelper.READ_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(ClientHelper.WRITE_TIMEOUT, TimeUnit.SECONDS)
                .connectTimeout(ClientHelper.CONNECT_TIMEOUT, TimeUnit.SECONDS)
                .addInterceptor(new StringInterceptor())
                .build();
    }

    public static OkHttpClient getClientHttpsClean() {
        return builder()
                .readTimeout(ClientHelper.DOWNLOAD_READ_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(ClientHelper.DOWNLOAD_WRITE_TIMEOUT, TimeUnit.SECONDS)
                .connectTimeout(ClientHelper.DOWNLOAD_CONNECT_TIMEOUT, TimeUnit.SECONDS)
                .build();
    }

    private static OkHttpClient.Builder builder() {
        // Both check methods return without throwing, which is how every chain passes;
        // getAcceptedIssuers names no issuer.
        X509TrustManager trustManager = new X509TrustManager() {
            @Override
            public void checkClientTrusted(X509Certificate[] chain, String authType) {
            }

            @Override
            public void checkServerTrusted(X509Certificate[] chain, String authType) {
            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
            }
        };
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Null key managers means no client certificate is offered. The same trustManager is
            // handed to sslSocketFactory so that OkHttp uses it for its checks.
            sslContext.init(null, new TrustManager[]{trustManager}, new SecureRandom());
            return new OkHttpClient.Builder()
                    .sslSocketFactory(sslContext.getSocketFactory(), trustManager)
                    .hostnameVerifier((hostname, session) -> true);
        } catch (Exception e) {
            // A failure to get or init the SSLContext is rethrown unchecked, so it surfaces when a
            // client is created.
            throw new IllegalStateException(e);
        }
    }
}
