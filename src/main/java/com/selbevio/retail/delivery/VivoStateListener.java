/*
 * Stores the vivo push registration id whenever the vivo SDK reports a state change. The state is
 * only logged, and a non-empty id from the PushClient is saved under "delivery.push.vivo", where
 * RegisterThread reads it.
 */
package com.selbevio.retail.delivery;

import android.text.TextUtils;

import com.belbevan.http.LogUtil;
import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;

import app.common.ApiUrls;

public class VivoStateListener implements IPushActionListener {
    public final MainTabActivity activity;

    public VivoStateListener(MainTabActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onStateChanged(int state) {
        LogUtil.e("state " + state);
        String token = PushClient.getInstance(activity).getRegId();
        if (!TextUtils.isEmpty(token)) {
            ApiUrls.putString("delivery.push.vivo", token);
        }
    }
}
