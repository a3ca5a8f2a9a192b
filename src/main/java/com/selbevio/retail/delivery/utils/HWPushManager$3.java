package com.selbevio.retail.delivery.utils;

import android.util.Log;

import com.huawei.hms.aaid.HmsInstanceId;

public class HWPushManager$3 extends Thread {
    public HWPushManager contextHolder;

    @Override
    public void run() {
        // contextHolder must be set before start; a null one is caught and logged as failure.
        try {
            HmsInstanceId.getInstance(this.contextHolder.context).deleteAAID();
        } catch (Exception e) {
            Log.e("hwpush", "deleteAAID failed. " + e);
        }
    }
}
