package com.selbevio.retail.delivery.utils;

import android.util.Log;

import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;

public class HWPushManager$5 extends Thread {
    public HWPushManager contextHolder;

    @Override
    public void run() {
        try {
            // The app id comes from the AGConnect config, not a fixed string.
            String appId = AGConnectServicesConfig.fromContext(this.contextHolder.context).getString("client/app_id");
            HmsInstanceId.getInstance(this.contextHolder.context).deleteToken(appId, "HCM");
            Log.i("hwpush", "deleteToken success.");
        } catch (ApiException e) {
            Log.e("hwpush", "deleteToken failed." + e);
        }
    }
}
