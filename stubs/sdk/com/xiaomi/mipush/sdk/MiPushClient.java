package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;

import java.util.UUID;

/**
 * Stand-in for the Xiaomi push SDK's client: not the vendor's code. The vendor's device service and
 * servers are not rebuilt; registering hands a generated id (one per process, as one device keeps one
 * id) to the app's own PushMessageReceiver, declared in the manifest for {@link PushMessageReceiver#ACTION}.
 */
public class MiPushClient {
    private static String regId;

    public static void registerPush(Context context, String appId, String appKey) {
        synchronized (MiPushClient.class) {
            if (regId == null) {
                regId = "mi-" + UUID.randomUUID().toString().replace("-", "");
            }
        }
        Intent intent = new Intent(PushMessageReceiver.ACTION).setPackage(context.getPackageName());
        intent.putExtra(PushMessageReceiver.EXTRA_COMMAND, "register");
        intent.putExtra(PushMessageReceiver.EXTRA_ARGUMENT, regId);
        context.sendBroadcast(intent);
    }
}
