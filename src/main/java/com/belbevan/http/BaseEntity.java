/*
 * Gson target for failed-response bodies; BaseInfo reads only code and message.
 */
package com.belbevan.http;

import java.io.Serializable;

public class BaseEntity implements Serializable {
    public String message;
    public int code;
}
