/*
 * Builds OkHttp clients. One is for API calls, with 60-second timeouts and the StringInterceptor;
 * the other, without it, is for downloads. The selectors switch both to ClientHttps when
 * ContextHttp's self-signed flag is set. Each call builds a new client rather than reusing one.
 */
package com.belbevan.http;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class ClientHelper {


    public static final int WRITE_TIMEOUT = 60;
    public static final int READ_TIMEOUT = 60;
    public static final int CONNECT_TIMEOUT = 60;

    public static final int DOWNLOAD_WRITE_TIMEOUT = 60;
    public static final int DOWNLOAD_READ_TIMEOUT = 60;
    /**
     * Seconds, so a download client waits up to 30 minutes to connect while its read and write
     * limits stay at 60.
     */
    public static final int DOWNLOAD_CONNECT_TIMEOUT = 1800;

    public static okhttp3.OkHttpClient getClientString() {

        return new OkHttpClient.Builder()
                .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
                .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
                .addInterceptor(new StringInterceptor())
                .build();
    }

    public static okhttp3.OkHttpClient getCurrentClientString() {
        // Reads the flag on every call, so it follows whatever ContextHttp.init last set.
        if (ContextHttp.isSelfSignedHttps()) {
            return ClientHttps.getClientHttps();
        } else {
            return getClientString();
        }
    }

    public static okhttp3.OkHttpClient getCurrentClientClean() {
        if (ContextHttp.isSelfSignedHttps()) {
            return ClientHttps.getClientHttpsClean();
        } else {
            return getClientClean();
        }
    }


    /**
     * 下载文件的OkHttpClient，可以设置超时时间
     */
    public static okhttp3.OkHttpClient getClientClean() {
        return new OkHttpClient.Builder()
                .readTimeout(DOWNLOAD_READ_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(DOWNLOAD_WRITE_TIMEOUT, TimeUnit.SECONDS)
                .connectTimeout(DOWNLOAD_CONNECT_TIMEOUT, TimeUnit.SECONDS)
                .build();
    }

}
