/*
 * Launches MainTabActivity after a login and watches what it does against the StandInServer: the
 * push registration that uploads vendor ids through update/regid, the pending-orders query that
 * posts a notification and starts SoundService, and a new-order message that opens the order while
 * the app is in the foreground. account is the server's live record of the owner, so tests wait on
 * its reg_id and push_type fields as uploads write them. The manufacturer set through ShadowBuild
 * chooses which branch startPushRegistration takes.
 */
package com.selbevio.retail.delivery.push;

import static com.selbevio.retail.delivery.AppTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.selbevio.retail.delivery.AppTestSupport;
import com.selbevio.retail.delivery.MainTabActivity;
import com.selbevio.retail.delivery.server.StandInServer;
import com.selbevio.retail.delivery.receiver.MiPushReceiver;
import com.selbevio.retail.delivery.services.SoundService;
import com.selbevio.retail.delivery.ui.order.OrderDetailActivity;
import com.xiaomi.mipush.sdk.MiPushMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import java.util.Arrays;
import java.util.Collections;
import java.util.stream.Collectors;

import app.common.ApiUrls;

/** Jobs 1, 3 and 4 from the main screen: a new order opens, RegisterThread uploads each branch's ids, the pending-orders check. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenPushTest {
    private StandInServer server;
    private JsonObject account;
    private MainTabActivity activity;
    /**
     * The shadow of this service holds the notifications the app posts, which the pending-orders
     * test reads and clears.
     */
    private final NotificationManager notifications =
            (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);

    @Before
    public void launch() {
        server = AppTestSupport.server();
        AppTestSupport.login(server, AppTestSupport.OWNER_PHONE);
        // The record is the server's own object, so later uploads change it in place and the tests
        // can poll it directly.
        account = server.find("accounts", "phone", AppTestSupport.OWNER_PHONE);
        // setup runs the activity through resume, which starts the registration and the
        // pending-orders check that the tests below wait for.
        activity = Robolectric.buildActivity(MainTabActivity.class).setup().get();
    }

    /**
     * Reads the id a vendor's registration stored under delivery.push plus the vendor key, or an
     * empty string if none was stored.
     */
    private String id(String vendor) {
        return ApiUrls.getString("delivery.push." + vendor, "");
    }

    @Test
    public void eachVendorBranchUploadsItsJoinedIds() {
        // The upload started by launching the activity is waited out first so it cannot land
        // during the loop and be taken for a branch's upload.
        idleUntil(() -> account.has("reg_id"), "update/regid of the start");
        // maker, push_type, the stored ids joined in reg_id
        String[][] branches = {{"Xiaomi", "xiaomi", "mi"}, {"HUAWEI", "HUAWEI", "huawei"}, {"vivo", "vivo,xiaomi", "vivo,mi"}, {"OPPO", "Oppo,xiaomi", "oppo,mi"}};
        for (String[] branch : branches) {
            ShadowBuild.setManufacturer(branch[0]);
            // Removing reg_id lets the wait below detect this branch's upload alone.
            account.remove("reg_id");
            activity.startPushRegistration(activity);
            idleUntil(() -> account.has("reg_id"), "update/regid of " + branch[0]);
            assertEquals(branch[1], account.get("push_type").getAsString());
            // The expected reg_id looks up each listed key and joins the ids with commas; for vivo
            // that is the vivo id, then the mi id.
            assertEquals(Arrays.stream(branch[2].split(",")).map(this::id).collect(Collectors.joining(",")), account.get("reg_id").getAsString());
            assertEquals(0, activity.registerLatch.getCount()); // uploaded on the count-downs, not the 10 s timeout
        }
        // Both ids carry their vendor prefixes, so the joins compared above are of real ids.
        assertTrue(id("vivo").startsWith("vivo-") && id("huawei").startsWith("hw-"));
    }

    /** Requests of the pending-orders check: INIT orders, one to a page. */
    private long checks() {
        // Counts only queries for INIT orders with page_size 1, which sets the pending check apart
        // from other order list requests.
        return server.requests().stream().filter(r -> r.path.equals("online/retailer/orders/query")
                && "INIT".equals(r.q("status")) && "1".equals(r.q("page_size"))).count();
    }

    @Test
    public void pendingOrdersNotifyOnlyWhileOneIsWaiting() throws InterruptedException {
        // The first check runs at launch; a notification means it found an INIT order, and exactly
        // one such query was made.
        idleUntil(() -> !shadowOf(notifications).getAllNotifications().isEmpty(), "pending-orders notification");
        assertEquals(1, checks());
        assertEquals(SoundService.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());

        // Moving every INIT order to PROCESSING leaves the next check with nothing pending.
        for (JsonElement order : server.array("orders")) {
            if (order.getAsJsonObject().get("status").getAsString().equals("INIT")) {
                order.getAsJsonObject().addProperty("status", "PROCESSING");
            }
        }
        // The notifications and started services from the first check are cleared, so the
        // assertions below see only what the second check does.
        notifications.cancelAll();
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        activity.checkPendingOrders();
        idleUntil(() -> checks() == 2, "second check");
        // After the second query is seen, ten rounds of a 50 ms sleep and an idle give its answer
        // time to reach the main thread before the absence of a notification is trusted.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }

    @Test
    public void newOrderPushWhileInTheForegroundOpensTheOrder() {
        Context app = RuntimeEnvironment.getApplication();
        // The shadow ActivityManager is given a single process, this app, marked as foreground;
        // the push below is then expected to open the order directly.
        ActivityManager.RunningAppProcessInfo me = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), android.os.Process.myPid(), null);
        me.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(me));
        // Clears activities started during setup, so the next started activity is the one the push
        // opens.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        new MiPushReceiver().onReceivePassThroughMessage(app, new MiPushMessage("您有新的订单", "d", "{\"order_id\":\"5001\"}"));
        Intent[] opened = new Intent[1];
        idleUntil(() -> (opened[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, "order detail");
        assertEquals(OrderDetailActivity.class.getName(), opened[0].getComponent().getClassName());
        // The order_id arrives as the string 5001 in the message content and must reach the detail
        // screen as a long extra.
        assertEquals(5001L, opened[0].getLongExtra("orderID", 0));
    }
}
