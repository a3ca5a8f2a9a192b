package com.selbevio.retail.delivery.services;

import android.content.Context;

import com.heytap.msp.push.service.DataMessageCallbackService;
import com.belbevan.http.LogUtil;

import f.e.b.a.b.b;

/**
 * HeyTap data-message callback that only logs "push2"; no intent is sent for the message.
 */
public class AppPushMessageService extends DataMessageCallbackService {
    @Override
    public void a(Context context, b msg) {
        String content = msg.e;
        LogUtil.e("push2");

    }
}
