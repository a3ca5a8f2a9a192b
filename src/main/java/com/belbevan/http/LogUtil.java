/*
 * Log helpers whose two-argument form writes nothing, so every call is silent.
 */
package com.belbevan.http;

public class LogUtil {

    public static final String TAG = "httplog";

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        // 不输出日志
    }
}
