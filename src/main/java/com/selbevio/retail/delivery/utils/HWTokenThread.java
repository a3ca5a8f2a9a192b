package com.selbevio.retail.delivery.utils;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;

import app.common.ApiUrls;

public class HWTokenThread extends Thread {
    public final HWPushManager contextHolder;

    public HWTokenThread(HWPushManager contextHolder) {
        this.contextHolder = contextHolder;
    }

    @Override
    public void run() {
        try {
            // getToken blocks, so it runs on this worker thread instead of the main thread.
            String token = HmsInstanceId.getInstance(this.contextHolder.context).getToken("HUAWEI_APP_ID", "HCM");
            // Only whether a token arrived is logged, never the token itself.
            Log.i("hwpush", "get token:" + (TextUtils.isEmpty(token) ? "empty" : "received"));
            // An empty token is logged but neither stored nor broadcast.
            if (!TextUtils.isEmpty(token)) {
                ApiUrls.savePref("delivery.push.huawei", token);
                ApiUrls.savePref("delivery.push.id", token);
                // Sent after the store call, so local listeners see the token already saved.
                LocalBroadcastManager.getInstance(this.contextHolder.context).sendBroadcast(new Intent("delivery.register.latch.update"));
            }
        } catch (ApiException e) {
            Log.e("hwpush", "get token failed, " + e);
        }
    }
}
