package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Collections;

/**
 * Stand-in for the Xiaomi push SDK's receiver base class: not the vendor's code. The app overrides
 * the callbacks; a broadcast from {@link MiPushClient#registerPush} carries a command result.
 */
public abstract class PushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION = "com.xiaomi.mipush.sdk.COMMAND_RESULT";
    static final String EXTRA_COMMAND = "command";
    static final String EXTRA_ARGUMENT = "argument";

    @Override
    public void onReceive(Context context, Intent intent) {
        MiPushCommandMessage message = new MiPushCommandMessage(intent.getStringExtra(EXTRA_COMMAND),
                Collections.singletonList(intent.getStringExtra(EXTRA_ARGUMENT)), 0L);
        onCommandResult(context, message);
        onReceiveRegisterResult(context, message);
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }
}
