/*
 * Receives HeyTap data messages through the compatible callback service; it only reads the content
 * and logs a fixed marker.
 */
package com.selbevio.retail.delivery.services;

import android.content.Context;

import com.heytap.msp.push.service.CompatibleDataMessageCallbackService;
import com.belbevan.http.LogUtil;

import com.heytap.msp.push.mode.DataMessage;

public class PushMessageService extends CompatibleDataMessageCallbackService {

    public PushMessageService() {
    }

    @Override
    public void processMessage(Context context, DataMessage msg) {
        String content = msg.getContent();
        LogUtil.e("push1");

    }

}
