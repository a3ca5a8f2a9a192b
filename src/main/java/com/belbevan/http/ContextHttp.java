/*
 * Process-wide static settings for the HTTP layer: context, token, credential, version and two
 * flags. init should run before any request, since the client choice reads the HTTPS flag. The
 * token and credential getters return empty strings when unset.
 */
package com.belbevan.http;

import android.content.Context;

public class ContextHttp {

    public static Context ctx = null;

    public static String token;//token

    public static String credential;//凭证

    public static String versionName;//版本号

    public static boolean isPrintLog;//是否打印日志
    public static boolean isSelfSignedHttps;//是否为自签证书

    public static void init(Context context, boolean isPrint, boolean isSelfHttps) {
        ctx = context;
        isPrintLog = isPrint;
        isSelfSignedHttps = isSelfHttps;
    }

    public static Context get() {
        return ctx;
    }

    public static String getToken() {
        if (token == null) {
            return "";
        } else {
            return token;
        }
    }

    public static void setToken(String token) {
        ContextHttp.token = token;
    }

    public static String getCredential() {
        return credential == null ? "" : credential;
    }

    public static void setCredential(String credential) {
        ContextHttp.credential = credential;
    }

    /**
     * Unlike the token, an unset version comes back as null, and Ok passes it straight to OkHttp's
     * addHeader, which rejects null; set it before the first request.
     */
    public static String getVersionName() {
        return versionName;
    }

    public static void setVersionName(String versionName) {
        ContextHttp.versionName = versionName;
    }

    public static boolean isPrintLog() {
        return isPrintLog;
    }

    public static boolean isSelfSignedHttps() {
        return isSelfSignedHttps;
    }

    /**
     * Whole seconds since the epoch as text; e.g. 5999 ms gives "5".
     */
    public static String getTimestamp() {
        long times = System.currentTimeMillis() / 1000;
        return String.valueOf(times);
    }
}
