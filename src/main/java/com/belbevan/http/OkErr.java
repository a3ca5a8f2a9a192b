/*
 * Carries an error code and its user-facing message to failure callbacks.
 */
package com.belbevan.http;

public class OkErr {
    public int code;
    public String msg;

    public OkErr(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
