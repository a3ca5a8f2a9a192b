package com.vivo.push.model;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the vivo push SDK's notification message: not the vendor's code. Plain values. */
public class UPSNotificationMessage {
    private final Map<String, String> params = new HashMap<>();

    public Map<String, String> getParams() {
        return params;
    }
}
