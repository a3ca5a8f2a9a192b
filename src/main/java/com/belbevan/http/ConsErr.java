/*
 * Error codes and their user messages; the 9000x codes label failures detected on the client, such
 * as parse errors, timeouts and handshake failures.
 */
package com.belbevan.http;

public interface ConsErr {

    /**
     * BaseInfo routes this code to onTokenExpiredError.
     */
    int TOKEN_INVALID = 1202;
    int CATEGORY_EXISTS = 1311;
    int RECORD_EXISTS = 1221;
    int RECORD_NOT_EXISTS = 1220;


    /**
     * HttpErr's fallback for any IOException it does not classify.
     */
    int ERR_NET = 90000;

    String ERR_MSG_NET = "未知错误";
    int ERR_PARSE = 90001;
    String ERR_MSG_PARSE = "数据解析异常";
    int CODE_EXCEPTION_TIMEOUT = 90002;
    String MSG_EXCEPTION_TIMEOUT = "连接服务器超时";
    int ERR_UNKNOW_HOST = 90003;
    String ERR_MSG_UNKNOW_HOST = "网络异常，请稍后重试";
    int ERR_CONNECTION_EXCEPTION = 90004;
    String ERR_MSG_CONNECTION_EXCEPTION = "网络未连接，请检查网络";
    //证书错误
    int ERR_SSLHANDSHAKE_EXCEPTION = 90005;
    String ERR_MSG_SSLHANDSHAKE_EXCEPTION = "证书验证失败";
    //服务器返回空
    int ERR_NULL = 90006;
    String ERR_MSG_NULL = "服务器返回数据为空";
}
