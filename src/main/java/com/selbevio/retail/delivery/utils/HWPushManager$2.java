package com.selbevio.retail.delivery.utils;

import android.util.Log;

import com.huawei.hms.aaid.entity.AAIDResult;

import f.f.c.a.e_2;
import app.core.ContextHolder;

public class HWPushManager$2 implements e_2 {
    public ContextHolder contextHolder;

    @Override
    public void a(Object o) {
        // o is cast to AAIDResult; any other result type throws ClassCastException.
        Log.i("hwpush", "getAAID success:" + ((AAIDResult) o).getId());
    }
}
