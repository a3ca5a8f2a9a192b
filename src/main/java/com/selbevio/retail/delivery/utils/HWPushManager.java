package com.selbevio.retail.delivery.utils;

import android.content.Context;

/**
 * Keeps one Context in a public, non-final field.
 */
public class HWPushManager {
    public Context context;

    public HWPushManager(Context context) {
        this.context = context;
    }
}
