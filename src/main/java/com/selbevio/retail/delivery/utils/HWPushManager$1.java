package com.selbevio.retail.delivery.utils;

import android.util.Log;

import f.f.c.a.d_2;
import app.core.ContextHolder;

public class HWPushManager$1 implements d_2 {
    public ContextHolder contextHolder;

    @Override
    public void b(Exception exc) {
        // Failure is only logged; nothing retries or falls back here.
        Log.e("hwpush", "getAAID failed:" + exc);
    }
}
