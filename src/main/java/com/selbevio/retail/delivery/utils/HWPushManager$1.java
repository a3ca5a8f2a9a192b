package com.selbevio.retail.delivery.utils;

import android.util.Log;

import com.huawei.hmf.tasks.OnFailureListener;

public class HWPushManager$1 implements OnFailureListener {
    public HWPushManager contextHolder;

    @Override
    public void onFailure(Exception exc) {
        // Failure is only logged; nothing retries or falls back here.
        Log.e("hwpush", "getAAID failed:" + exc);
    }
}
