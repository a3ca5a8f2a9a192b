/*
 * Feeds order messages through each vendor's entry point (the Xiaomi receiver's pass-through and
 * notification callbacks, GTService and HWPushService) and checks what reaches the app's
 * LocalBroadcastManager. listen registers one receiver for both the new-order and cancel actions
 * and collects every broadcast into received. push clears that list, sends one message in the
 * shape its vendor expects and idles the main looper so the broadcast is delivered before the
 * assertions. New-order titles must also start SoundService and post a notification; cancel titles
 * and other titles start no sound, and other titles broadcast nothing.
 */
package com.selbevio.retail.delivery.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.huawei.hms.push.RemoteMessage;
import com.selbevio.retail.delivery.AppTestSupport;
import com.igexin.sdk.message.GTTransmitMessage;
import com.selbevio.retail.delivery.receiver.MiPushReceiver;
import com.selbevio.retail.delivery.services.GTService;
import com.selbevio.retail.delivery.services.HWPushService;
import com.selbevio.retail.delivery.services.SoundService;
import com.selbevio.retail.delivery.ui.order.OrderDetailActivity;
import com.xiaomi.mipush.sdk.MiPushMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Jobs 1 and 2: order messages through the vendors' receivers and services reach the app as local broadcasts, with the sound. */
@RunWith(RobolectricTestRunner.class)
public class PushMessagesTest {
    // vivo devices get their order messages through Xiaomi (MainTabActivity's vivo branch registers both);
    // VivoPushReceiver's message callbacks do nothing in the code, so vivo has no path of its own here.
    private static final String[] VENDORS = {"xiaomi", "xiaomi-notification", "getui", "huawei"};
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every broadcast seen by the receiver registered in listen, in arrival order; push empties it
     * before each message.
     */
    private final List<Intent> received = new ArrayList<>();

    @Before
    public void listen() {
        // Gives every media source a 300 ms duration, so SoundService's player can be prepared and
        // started under Robolectric instead of failing on an unknown source.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        IntentFilter filter = new IntentFilter(MiPushReceiver.ACTION_ORDER_NEW);
        filter.addAction(MiPushReceiver.ACTION_ORDER_CANCEL);
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent);
            }
        }, filter);
    }

    /** A message with this title about order orderId (a string or a number), through vendor's real receiver or service. */
    private void push(String vendor, String title, Object orderId) {
        received.clear();
        JsonObject content = new JsonObject();
        // toJsonTree keeps the Java type: a String becomes a JSON string and an Integer a JSON
        // number, which lets one helper cover both forms of order_id.
        content.add("order_id", new Gson().toJsonTree(orderId));
        // For Getui, the title and description go inside the JSON payload, which is handed over as
        // bytes.
        if (vendor.equals("getui")) {
            content.addProperty("title", title);
            content.addProperty("description", "d");
            Robolectric.setupService(GTService.class).onReceiveMessageData(app, new GTTransmitMessage(content.toString().getBytes()));
        } else if (vendor.equals("huawei")) {
            // For Huawei, the title is its own data entry and the JSON goes under content, with
            // the description as desc inside it.
            content.addProperty("desc", "d");
            java.util.Map<String, String> data = new java.util.HashMap<>();
            data.put("title", title);
            data.put("content", content.toString());
            Robolectric.setupService(HWPushService.class).onMessageReceived(new RemoteMessage(data, null));
        } else if (vendor.equals("xiaomi")) {
            new MiPushReceiver().onReceivePassThroughMessage(app, new MiPushMessage(title, "d", content.toString()));
        } else {
            // The xiaomi-notification vendor lands here, on the same receiver's
            // notification-arrived callback instead of pass-through.
            new MiPushReceiver().onNotificationMessageArrived(app, new MiPushMessage(title, "d", content.toString()));
        }
        // Broadcasts and service starts posted by the callbacks are delivered only when the main
        // looper runs.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void newOrderBroadcastsTheOrderAndStartsTheSound() {
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (String vendor : VENDORS) {
            push(vendor, "您有新的订单", "5001");
            assertEquals(vendor, 1, received.size());
            assertEquals(vendor, MiPushReceiver.ACTION_ORDER_NEW, received.get(0).getAction());
            assertEquals(vendor, "5001", received.get(0).getStringExtra("orderID"));
            // getNextStartedService removes the intent it returns, so each vendor's round checks
            // the service started by its own message.
            Intent sound = shadowOf(app).getNextStartedService();
            assertEquals(vendor, SoundService.class.getName(), sound.getComponent().getClassName());
            // Notifications are not cleared between vendors, so after the first round this only
            // shows that at least one exists.
            assertFalse(vendor, shadowOf(notifications).getAllNotifications().isEmpty());
            // Building the service from the exact intent the app sent checks that this intent is
            // enough for SoundService to start playing.
            SoundService service = Robolectric.buildService(SoundService.class, sound).create().startCommand(0, 1).get();
            assertTrue(vendor, service.player.isPlaying());
        }
    }

    @Test
    public void cancelBroadcastsCancelAndOtherTitlesSendNothing() {
        for (String vendor : VENDORS) {
            push(vendor, "订单已取消", "5002");
            assertEquals(vendor, 1, received.size());
            assertEquals(vendor, MiPushReceiver.ACTION_ORDER_CANCEL, received.get(0).getAction());
            assertEquals(vendor, "5002", received.get(0).getStringExtra("orderID"));
            push(vendor, "系统消息", "5003");
            // A title that is neither new-order nor cancel gives no broadcast at all, and neither
            // it nor the cancel message started a service.
            assertEquals(vendor, Collections.emptyList(), received);
            assertNull(vendor, shadowOf(app).getNextStartedService());
        }
    }

    @Test
    public void clickingAXiaomiNotificationOpensThatOrder() {
        new MiPushReceiver().onNotificationMessageClicked(app, new MiPushMessage("您有新的订单", "d", "{\"order_id\":\"5001\"}"));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(5001L, opened.getLongExtra("orderID", 0));
        // The click comes from outside any activity, so the start intent must carry
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // A login is needed only here, so the detail screen can load order 5001 from the server.
        AppTestSupport.login(AppTestSupport.server(), AppTestSupport.OWNER_PHONE);
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, opened).setup().get();
        AppTestSupport.idleUntil(() -> detail.order != null, "order detail");
        assertEquals("D00005001", detail.orderNumber.getText().toString());
    }

    @Test
    public void numericOrderIdsArriveAsTextAndAClickWithoutAnIdOpensNothing() {
        for (String vendor : VENDORS) {
            // A numeric order_id must still arrive as the text extra 5004, for every vendor.
            push(vendor, "订单已取消", 5004);
            assertEquals(vendor, 1, received.size());
            assertEquals(vendor, "5004", received.get(0).getStringExtra("orderID"));
        }
        new MiPushReceiver().onNotificationMessageClicked(app, new MiPushMessage("您有新的订单", "d", "{\"order_id\":5001}"));
        assertEquals(5001L, shadowOf(app).getNextStartedActivity().getLongExtra("orderID", 0));
        // With no order_id in the content, the click starts no activity.
        new MiPushReceiver().onNotificationMessageClicked(app, new MiPushMessage("您有新的订单", "d", "{}"));
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
