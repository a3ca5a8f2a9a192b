/*
 * Maps a network IOException to an OkErr with a ConsErr code and message by its type, falling back
 * to the generic ERR_NET pair when no listed type matches.
 */
package com.belbevan.http;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

public class HttpErr {

    public static OkErr getOkErr(IOException e) {
        OkErr err = new OkErr(ConsErr.ERR_NET, ConsErr.ERR_MSG_NET);
        if (e instanceof SocketTimeoutException) {//判断超时异常
            err = new OkErr(ConsErr.CODE_EXCEPTION_TIMEOUT, ConsErr.MSG_EXCEPTION_TIMEOUT);
        } else if (e instanceof UnknownHostException) { //DNS错误
            err = new OkErr(ConsErr.ERR_UNKNOW_HOST, ConsErr.ERR_MSG_UNKNOW_HOST);
        } else if (e instanceof ConnectException || e instanceof SocketException) { //连接错误
            err = new OkErr(ConsErr.ERR_CONNECTION_EXCEPTION, ConsErr.ERR_MSG_CONNECTION_EXCEPTION);
        } else if (e instanceof SSLHandshakeException) {
            err = new OkErr(ConsErr.ERR_SSLHANDSHAKE_EXCEPTION, ConsErr.ERR_MSG_SSLHANDSHAKE_EXCEPTION);
        }
        return err;
    }
}
