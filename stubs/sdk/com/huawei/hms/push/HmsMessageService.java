package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for the Huawei push kit's message service: not the vendor's code. The vendor's service
 * and servers are not rebuilt; the app's subclass receives the callbacks below.
 */
public class HmsMessageService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    public void onSendError(String msgId, Exception exception) {
    }

    public void onMessageSent(String msgId) {
    }

    public void onTokenError(Exception exception) {
    }
}
