/*
 * Handles Xiaomi push SDK callbacks for the delivery app. A successful registration stores the
 * registration ID in preferences through ApiUrls, then sends a local
 * "delivery.register.latch.update" broadcast. Notifications that arrive and pass-through messages
 * go through the same steps: the JSON content is parsed for "order_id", the title decides between
 * a new-order and a cancel local broadcast, and only new orders also call Utils.notifyNewOrder. A
 * tapped notification opens OrderDetailActivity for its order. The preference keys and action
 * strings declared here are also used by the Vivo, Getui and Huawei handlers.
 */
package com.selbevio.retail.delivery.receiver;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belbevan.http.LogUtil;
import com.selbevio.retail.delivery.ui.order.OrderDetailActivity;
import com.selbevio.retail.delivery.utils.Utils;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import app.common.ApiUrls;

import java.util.List;
import java.util.Map;

public class MiPushReceiver extends PushMessageReceiver {

    /**
     * Each vendor's registration ID or token is stored under its own key. KEY_PUSH_ID is written
     * by the Xiaomi, Vivo and Huawei handlers, so it holds whichever ID was stored last.
     */
    public final static String PREF_KEY_MI_PUSH = "delivery.push.mi";
    public final static String PREF_KEY_HW_PUSH = "delivery.push.huawei";
    public final static String PREF_KEY_VIVO_PUSH = "delivery.push.vivo";
    public final static String PREF_KEY_OPPO_PUSH = "delivery.push.oppo";
    public final static String KEY_PUSH_ID = "delivery.push.id";

    /**
     * These are actions for in-process broadcasts; GTService and HWPushService send the same two
     * actions.
     */
    public final static String ACTION_ORDER_NEW = "delivery.action.order.new";
    public final static String ACTION_ORDER_CANCEL = "delivery.action.order.cancel";

    /**
     * These fields are last-seen values copied out of SDK callbacks and are kept only on this
     * receiver instance.
     */
    public String mRegId;
    public long mResultCode = -1;
    public String mReason;
    public String mCommand;
    public String mMessage;
    public String mTopic;
    public String mAlias;
    public String mUserAccount;
    public String mStartTime;
    public String mEndTime;

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        mMessage = message.getDescription();
        // Only the first non-empty field among topic, alias and user account is recorded. The
        // others keep their earlier values.
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        } else if (!TextUtils.isEmpty(message.getUserAccount())) {
            mUserAccount = message.getUserAccount();
        }
        String content = message.getContent();
        Gson gson = new Gson();
        // Content must be a JSON object whose "order_id" holds the order id, as a string or a number.
        Map<String, String> payload = gson.fromJson(content, new TypeToken<Map<String, String>>() {}.getType());
        String orderID = payload.get("order_id");
        // With no order id there is no order to open.
        if (TextUtils.isEmpty(orderID)) {
            return;
        }
        Intent intent = new Intent(context, OrderDetailActivity.class);
        // The id must be a decimal integer, for example "1024" becomes 1024L, and the activity
        // gets it as a long. The local broadcasts below carry it as a String instead.
        intent.putExtra("orderID", Long.parseLong(orderID));
        // The receiver's context is not an Activity, so starting an activity from it needs a new
        // task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        mMessage = message.getDescription();
        String title = message.getTitle();
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        } else if (!TextUtils.isEmpty(message.getUserAccount())) {
            mUserAccount = message.getUserAccount();
        }
        String content = message.getContent();
        Gson gson = new Gson();
        Map<String, String> payload = gson.fromJson(content, new TypeToken<Map<String, String>>() {}.getType());
        // If the content has no "order_id", this is null.
        String orderID = payload.get("order_id");
        Intent intent = new Intent();
        // The new-order text is checked first, so a title that contains both texts is treated as a
        // new order. If neither text matches, the intent is still broadcast with no action and
        // only the "data" extra.
        if (title.contains("新的订单")) {
            intent.setAction(ACTION_ORDER_NEW);
            // A missing id is sent as "", so receivers always find a String extra.
            intent.putExtra("orderID", orderID == null ? "" : orderID);
            Utils.notifyNewOrder(context);
        } else if (title.contains("取消")) {
            intent.putExtra("orderID", orderID == null ? "" : orderID);
            intent.setAction(ACTION_ORDER_CANCEL);
        }
        // The description is attached on every path, whatever the title matched.
        intent.putExtra("data", mMessage);
        // LocalBroadcastManager delivers only to receivers registered inside this app process.
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // A null or too-short argument list gives null here instead of an index error. For
        // example, a one-element list leaves cmdArg2 null.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        // Every branch updates its field only when the result code is 0, so a failed command
        // leaves the earlier value in place.
        if ("register".equals(command)) {
            if (message.getResultCode() == 0L) {
                mRegId = cmdArg1;
            }
        } else if ("set-alias".equals(command)) {
            if (message.getResultCode() == 0L) {
                mAlias = cmdArg1;
            }
        } else if ("unset-alias".equals(command)) {
            if (message.getResultCode() == 0L) {
                mAlias = cmdArg1;
            }
        } else if ("subscribe-topic".equals(command)) {
            if (message.getResultCode() == 0L) {
                mTopic = cmdArg1;
            }
        } else if ("unsubscibe-topic".equals(command)) {
            if (message.getResultCode() == 0L) {
                mTopic = cmdArg1;
            }
        } else if ("accept-time".equals(command)) {
            if (message.getResultCode() == 0L) {
                // The accept-time command has two arguments, the start time and then the end time.
                mStartTime = cmdArg1;
                mEndTime = cmdArg2;
            }
        }
    }

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        // These are the same steps as onNotificationMessageArrived: record the description and
        // routing field, parse the content, classify by title and broadcast locally.
        mMessage = message.getDescription();
        String title = message.getTitle();
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        } else if (!TextUtils.isEmpty(message.getUserAccount())) {
            mUserAccount = message.getUserAccount();
        }
        String content = message.getContent();
        Gson gson = new Gson();
        Map<String, String> payload = gson.fromJson(content, new TypeToken<Map<String, String>>() {}.getType());
        String orderID = payload.get("order_id");
        Intent intent = new Intent();
        if (title.contains("新的订单")) {
            intent.setAction(ACTION_ORDER_NEW);
            intent.putExtra("orderID", orderID == null ? "" : orderID);
            Utils.notifyNewOrder(context);
        } else if (title.contains("取消")) {
            intent.putExtra("orderID", orderID == null ? "" : orderID);
            intent.setAction(ACTION_ORDER_CANCEL);
        }
        intent.putExtra("data", mMessage);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // The argument list is handled the same way as in onCommandResult: null if it is absent or
        // too short.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        if ("register".equals(command)) {
            if (message.getResultCode() == 0L) {
                mRegId = cmdArg1;
                LogUtil.e("mi regId is:" + mRegId);
                // The ID is stored under the Xiaomi key and the shared key before the broadcast is
                // sent. The broadcast carries no extras, so listeners can only get the ID from
                // what was stored.
                ApiUrls.putString(PREF_KEY_MI_PUSH, mRegId);
                ApiUrls.putString(KEY_PUSH_ID, mRegId);
                Intent intent = new Intent("delivery.register.latch.update");
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            }
        }
    }

}
