/*
 * Handles Vivo push callbacks, and only registration-ID delivery takes any action. It stores the
 * ID under the Vivo key and the shared push-ID key, then sends the same local
 * "delivery.register.latch.update" broadcast as the Xiaomi path. Transmission messages are passed
 * to the superclass, and clicks only read the message parameters.
 */
package com.selbevio.retail.delivery.receiver;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.belbevan.http.LogUtil;
import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.model.UnvarnishedMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;

import app.common.ApiUrls;

import java.util.Map;

public class VivoPushReceiver extends OpenClientPushMessageReceiver {
    @Override
    public void onTransmissionMessage(Context context, UnvarnishedMessage unvarnishedMessage) {
        super.onTransmissionMessage(context, unvarnishedMessage);

    }

    @Override
    public void onNotificationMessageClicked(Context context, UPSNotificationMessage msg) {
        // 获取系统内部的参数
        Map<String, String> params = msg.getParams();
    }

    @Override
    public void onReceiveRegId(Context context, String regId) {
        LogUtil.e("vivo regId" + regId);
        // The ID is stored before broadcasting, so any listener that reads the stored value sees
        // the new ID.
        ApiUrls.putString(MiPushReceiver.PREF_KEY_VIVO_PUSH, regId);
        ApiUrls.putString(MiPushReceiver.KEY_PUSH_ID, regId);
        Intent intent = new Intent("delivery.register.latch.update");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
