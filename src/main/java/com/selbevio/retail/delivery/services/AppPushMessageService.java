/*
 * Receives data messages from the HeyTap push service, reads their content and only logs a fixed
 * marker.
 */
package com.selbevio.retail.delivery.services;

import android.content.Context;

import com.heytap.msp.push.service.DataMessageCallbackService;
import com.belbevan.http.LogUtil;

import com.heytap.msp.push.mode.DataMessage;

public class AppPushMessageService extends DataMessageCallbackService {
    @Override
    public void processMessage(Context context, DataMessage msg) {
        String content = msg.getContent();
        LogUtil.e("push2");

    }
}
