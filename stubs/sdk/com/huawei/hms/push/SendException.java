package com.huawei.hms.push;

/** Stand-in for the Huawei push kit's upstream send error: not the vendor's code. */
public class SendException extends Exception {
    private final int errorCode;

    public SendException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
