package com.belbevan.http;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each request's method and url through LogUtil, then passes it on unchanged.
 */
public class StringInterceptor implements Interceptor {

    public static final String TAG = "StringInterceptor";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        LogUtil.e(TAG, request.method() + " " + request.url());
        return chain.proceed(request);
    }
}
