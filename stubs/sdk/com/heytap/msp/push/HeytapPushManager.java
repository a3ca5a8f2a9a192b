package com.heytap.msp.push;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.heytap.msp.push.callback.ICallBackResultService;

import java.util.UUID;

/**
 * Stand-in for the OPPO HeyTap push SDK's manager: not the vendor's code. The vendor's device service
 * and servers are not rebuilt; registering answers code 0 with a generated id (one per process) to the
 * app's callback on the main thread, as the vendor's service would.
 */
public class HeytapPushManager {
    private static String registerId;

    public static void init(Context context, boolean debug) {
    }

    public static void register(Context context, String appKey, String appSecret, ICallBackResultService callback) {
        synchronized (HeytapPushManager.class) {
            if (registerId == null) {
                registerId = "oppo-" + UUID.randomUUID().toString().replace("-", "");
            }
        }
        String id = registerId;
        new Handler(Looper.getMainLooper()).post(() -> callback.onRegister(0, id));
    }

    public static void unRegister() {
        synchronized (HeytapPushManager.class) {
            registerId = null;
        }
    }
}
