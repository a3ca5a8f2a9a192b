/*
 * Runs Huawei Mobile Services push calls on their own threads, which reach the shared Context
 * through their manager field. The token thread fetches a push token, saves it through ApiUrls and
 * then sends a local broadcast. The delete threads and the listeners only log or check their
 * outcome, so callers learn nothing beyond that broadcast.
 */
package com.selbevio.retail.delivery.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.aaid.entity.AAIDResult;
import com.huawei.hms.common.ApiException;

import app.common.ApiUrls;

/**
 * Huawei push around one Context (a public, non-final field): the token thread that the main
 * screen starts, and the AAID, token-delete and Void-task handlers.
 */
public class HWPushManager {
    /**
     * Each thread reads this when it runs, not when it is built, so the Context must still be
     * usable at that point.
     */
    public Context context;

    public HWPushManager(Context context) {
        this.context = context;
    }

    static class AaidFailureListener implements OnFailureListener {
        public HWPushManager manager;

        @Override
        public void onFailure(Exception exc) {
            Log.e("hwpush", "getAAID failed:" + exc);
        }
    }

    static class AaidSuccessListener implements OnSuccessListener {
        public HWPushManager manager;

        @Override
        public void onSuccess(Object o) {
            // The result is cast to AAIDResult; an object of any other type throws
            // ClassCastException here.
            Log.i("hwpush", "getAAID success:" + ((AAIDResult) o).getId());
        }
    }

    static class DeleteAaidThread extends Thread {
        public HWPushManager manager;

        @Override
        public void run() {
            // manager must be set before start; a null one is caught and logged as failure.
            try {
                HmsInstanceId.getInstance(this.manager.context).deleteAAID();
            } catch (Exception e) {
                Log.e("hwpush", "deleteAAID failed. " + e);
            }
        }
    }

    /**
     * Unlike the other helpers, this one is public and takes its manager in the constructor as a
     * final field.
     */
    public static class HWTokenThread extends Thread {
        public final HWPushManager manager;

        public HWTokenThread(HWPushManager manager) {
            this.manager = manager;
        }

        @Override
        public void run() {
            try {
                String token = HmsInstanceId.getInstance(this.manager.context).getToken("HUAWEI_APP_ID", "HCM");
                // Logs only whether a token arrived, never the token text.
                Log.i("hwpush", "get token:" + (TextUtils.isEmpty(token) ? "empty" : "received"));
                // A null or empty token skips both saves and the broadcast.
                if (!TextUtils.isEmpty(token)) {
                    // The same token is saved under a Huawei-specific key and under a generic push
                    // id key.
                    ApiUrls.putString("delivery.push.huawei", token);
                    ApiUrls.putString("delivery.push.id", token);
                    // Sent after both saves and with no extras, so a receiver reads the token from
                    // ApiUrls and finds it already there.
                    LocalBroadcastManager.getInstance(this.manager.context).sendBroadcast(new Intent("delivery.register.latch.update"));
                }
            } catch (ApiException e) {
                // Only ApiException is caught; on failure nothing is stored or broadcast.
                Log.e("hwpush", "get token failed, " + e);
            }
        }
    }

    static class DeleteTokenThread extends Thread {
        public HWPushManager manager;

        @Override
        public void run() {
            try {
                // Unlike the token thread, this takes the app id from the AGConnect config under
                // client/app_id.
                String appId = AGConnectServicesConfig.fromContext(this.manager.context).getString("client/app_id");
                HmsInstanceId.getInstance(this.manager.context).deleteToken(appId, "HCM");
                Log.i("hwpush", "deleteToken success.");
            } catch (ApiException e) {
                Log.e("hwpush", "deleteToken failed." + e);
            }
        }
    }

    static class VoidTaskListener implements OnCompleteListener<Void> {
        public HWPushManager manager;

        @Override
        public void onComplete(Task<Void> task) {
            // Runs once the Void task finishes and only calls isSuccessful() on it.
            task.isSuccessful();
        }
    }
}
