package com.huawei.hms.common;

/** Stand-in for the Huawei mobile services' API error: not the vendor's code. */
public class ApiException extends Exception {
    public ApiException(String message) {
        super(message);
    }
}
