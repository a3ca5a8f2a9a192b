/*
 * Handles Huawei HMS push callbacks. For data messages, the data map holds "title" and a "content"
 * string that is itself JSON with "order_id". The title decides whether a new-order or a cancel
 * local broadcast is sent, as in MiPushReceiver. Any exception during that parsing is caught, and
 * afterwards the optional notification part is logged. A refreshed non-empty token is stored under
 * the Huawei key and the shared push-ID key, then announced with the local register broadcast.
 * Results of upstream sends are re-broadcast as app-wide broadcasts.
 */
package com.selbevio.retail.delivery.services;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;
import com.huawei.hms.push.SendException;
import com.selbevio.retail.delivery.receiver.MiPushReceiver;
import com.selbevio.retail.delivery.utils.Utils;

import app.common.ApiUrls;

import java.util.Arrays;
import java.util.Map;

public class HWPushService extends HmsMessageService {
    // Override the onMessageReceived method to listen for downstream data messages.
    @Override
    public void onMessageReceived(RemoteMessage message) {
        Log.i("PushDemoLog", "onMessageReceived is called");
        // A missing title or content that is not JSON throws inside this block. The catch drops
        // it, so no order broadcast is sent, but the notification logging below still runs.
        try{
            Map<String, String> data = message.getDataOfMap();
            String title = data.get("title");
            String content = data.get("content");
            Gson gson = new Gson();
            // The content is parsed a second time because it is a JSON string nested inside the
            // data map. For example, content "{\"order_id\":\"42\"}" gives orderID "42".
            Map<String, String> payload = gson.fromJson(content, new TypeToken<Map<String, String>>() {}.getType());
            String desc = payload.get("desc");
            String orderID = payload.get("order_id");
            Intent intent = new Intent();
            if (title.contains("新的订单")) {
                intent.setAction(MiPushReceiver.ACTION_ORDER_NEW);
                intent.putExtra("orderID", orderID == null ? "" : orderID);
                Utils.notifyNewOrder(this);
            }
            else if (title.contains("取消")) {
                intent.putExtra("orderID", orderID == null ? "" : orderID);
                intent.setAction(MiPushReceiver.ACTION_ORDER_CANCEL);
            }
            // An intent is still broadcast with no action when the title matches neither text.
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }catch (Exception e){

        }

        // Determine whether the message contains a notification payload.
        RemoteMessage.Notification notification = message.getNotification();
        // The notification payload is only logged and does not affect the order handling above.
        if (notification != null) {
            Log.i("PushDemoLog", "\n getImageUrl: "
                    + notification.getImageUrl()
                    + "\n getTitle: "
                    + notification.getTitle()
                    + "\n getTitleLocalizationKey: "
                    + notification.getTitleLocalizationKey()
                    + "\n getTitleLocalizationArgs: "
                    + Arrays.toString(notification.getTitleLocalizationArgs())
                    + "\n getBody: "
                    + notification.getBody()
                    + "\n getBodyLocalizationKey: "
                    + notification.getBodyLocalizationKey()
                    + "\n getBodyLocalizationArgs: "
                    + Arrays.toString(notification.getBodyLocalizationArgs())
                    + "\n getIcon: "
                    + notification.getIcon()
                    + "\n getSound: "
                    + notification.getSound()
                    + "\n getTag: "
                    + notification.getTag()
                    + "\n getColor: "
                    + notification.getColor()
                    + "\n getClickAction: "
                    + notification.getClickAction()
                    + "\n getChannelId: "
                    + notification.getChannelId()
                    + "\n getLink: "
                    + notification.getLink()
                    + "\n getNotifyId: "
                    + notification.getNotifyId());
        }
        logProcessing();
    }

    public final void logProcessing(){
        Log.d("PushDemoLog", "Processing now.");
    }

    @Override
    public void onNewToken(String token) {
        Log.i("PushDemoLog", "received refresh token:" + token);
        // An empty token is ignored, so the stored token is never overwritten with an empty value.
        if (!TextUtils.isEmpty(token)) {
           ApiUrls.putString(MiPushReceiver.PREF_KEY_HW_PUSH, token);
           ApiUrls.putString(MiPushReceiver.KEY_PUSH_ID, token);
            Intent intent = new Intent("delivery.register.latch.update");
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
        }
    }

    @Override
    public void onSendError(String msgId, Exception exception) {
        // The exception is cast to SendException to read its error code.
        Log.i("PushDemoLog", "onSendError called, message id:" + msgId + ", ErrCode:"
                + ((SendException) exception).getErrorCode() + ", description:" + exception.getMessage());
        Intent intent = new Intent();
        intent.setAction("com.huawei.codelabpush.action");
        intent.putExtra("method", "onSendError");
        intent.putExtra("msg", "onSendError called, message id:" + msgId + ", ErrCode:"
                + ((SendException) exception).getErrorCode() + ", description:" + exception.getMessage());
        // Context.sendBroadcast is a system-wide broadcast, unlike the local broadcasts above. It
        // reaches any receiver registered for this action.
        sendBroadcast(intent);
    }

    @Override
    public void onMessageSent(String msgId) {
        Log.i("PushDemoLog", "onMessageSent called, Message id:" + msgId);
        // The message is forwarded with the same action and "method"/"msg" extras as onSendError,
        // so one receiver can tell the two apart by "method".
        Intent intent = new Intent();
        intent.setAction("com.huawei.codelabpush.action");
        intent.putExtra("method", "onMessageSent");
        intent.putExtra("msg", "onMessageSent called, Message id:" + msgId);
        sendBroadcast(intent);
    }

    @Override
    public void onTokenError(Exception exception) {
        // Only the superclass runs here; no token is stored and nothing is broadcast.
        super.onTokenError(exception);
    }
}
