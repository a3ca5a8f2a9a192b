package com.vivo.push;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.vivo.push.sdk.OpenClientPushMessageReceiver;

import java.util.UUID;

/**
 * Stand-in for the vivo push SDK's client: not the vendor's code. The vendor's device service and
 * servers are not rebuilt; turning push on gives a generated id (one per process), hands it to the
 * app's own OpenClientPushMessageReceiver (declared in the manifest for
 * {@link OpenClientPushMessageReceiver#ACTION}) and then reports state 0 to the listener on the main thread.
 */
public class PushClient {
    private static PushClient instance;
    private final Context context;
    private String regId;

    private PushClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PushClient getInstance(Context context) {
        if (instance == null) {
            instance = new PushClient(context);
        }
        return instance;
    }

    public void initialize() {
    }

    public void turnOnPush(IPushActionListener listener) {
        if (regId == null) {
            regId = "vivo-" + UUID.randomUUID().toString().replace("-", "");
        }
        Intent intent = new Intent(OpenClientPushMessageReceiver.ACTION).setPackage(context.getPackageName());
        intent.putExtra(OpenClientPushMessageReceiver.EXTRA_REG_ID, regId);
        context.sendBroadcast(intent);
        new Handler(Looper.getMainLooper()).post(() -> listener.onStateChanged(0));
    }

    public String getRegId() {
        return regId;
    }
}
