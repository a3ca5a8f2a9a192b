package com.selbevio.retail.delivery.utils;

import android.util.Log;

import com.huawei.hms.aaid.entity.AAIDResult;

import com.huawei.hmf.tasks.OnSuccessListener;

public class HWPushManager$2 implements OnSuccessListener {
    public HWPushManager contextHolder;

    @Override
    public void onSuccess(Object o) {
        // o is cast to AAIDResult; any other result type throws ClassCastException.
        Log.i("hwpush", "getAAID success:" + ((AAIDResult) o).getId());
    }
}
