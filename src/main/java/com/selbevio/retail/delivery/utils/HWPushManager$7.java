package com.selbevio.retail.delivery.utils;

import f.f.c.a.c_2;
import f.f.c.a.f_2;
import app.core.ContextHolder;

public class HWPushManager$7 implements c_2<Void> {
    public ContextHolder contextHolder;

    @Override
    public void onComplete(f_2<Void> task) {
        // Runs once the Void task finishes and only calls c() on it.
        task.c();
    }
}
