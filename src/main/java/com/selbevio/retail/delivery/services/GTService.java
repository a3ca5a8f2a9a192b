/*
 * Handles Getui push callbacks. A new client ID is posted to the server's "update/regid" endpoint
 * as JSON with reg_id and push_type "getui", and it is not stored in local preferences.
 * Transmitted messages are raw bytes holding a JSON object with "title", "order_id" and
 * "description". The title classifies them into the same new-order or cancel local broadcasts that
 * MiPushReceiver sends. The other callbacks either log or do nothing.
 */
package com.selbevio.retail.delivery.services;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.belbevan.http.Ok;
import com.selbevio.retail.delivery.receiver.MiPushReceiver;
import com.selbevio.retail.delivery.utils.Utils;

import app.common.ApiUrls;

import java.util.Map;

public class GTService extends GTIntentService {

    /**
     * One Gson instance is created in the constructor and reused for every message.
     */
    public Gson gson;
    public GTService(){
        gson = new Gson();
    }


    @Override
    public void onReceiveServicePid(Context context, int pid) {

    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        Log.e("GTIntentService", "onReceiveClientId -> " + "clientid = " + clientid);
        JsonObject params = new JsonObject();
        params.addProperty("reg_id",clientid);
        params.addProperty("push_type","getui");
        // Here the client ID goes to the server, and no local register broadcast is sent.
        Ok.post(ApiUrls.buildUrl("update/regid"),params.toString(),null,false);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        // The payload bytes are decoded with the platform default charset, which is UTF-8 on
        // Android.
        Log.e("GTIntentService", "payload" + new String(msg.getPayload()));
        Map<String, String> payload = gson.fromJson(new String(msg.getPayload()), new TypeToken<Map<String, String>>() {}.getType());
        String content = payload.get("description");
        String orderID = payload.get("order_id");
        String title = payload.get("title");
        Intent intent = new Intent();
        // The title must be present in the payload. The new-order text is checked before the
        // cancel text, and the broadcast carries only "orderID", with no "data" extra.
        if (title.contains("新的订单")) {
            intent.setAction(MiPushReceiver.ACTION_ORDER_NEW);
            intent.putExtra("orderID", orderID == null ? "" : orderID);
            // The service itself is used as the Context for the notification and the local
            // broadcast.
            Utils.notifyNewOrder(this);
        }
        else if (title.contains("取消")) {
            intent.putExtra("orderID", orderID == null ? "" : orderID);
            intent.setAction(MiPushReceiver.ACTION_ORDER_CANCEL);
        }
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }


    @Override
    public void onReceiveOnlineState(Context context, boolean online) {

    }


    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage gtCmdMessage) {

    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {
        Log.e("GTIntentService", msg.getContent() + "==" + msg.getPkgName() + "==" + msg.getMessageId() + "==" + msg.getTitle() + "=" + msg.getTaskId());
    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {

    }
}
