/*
 * Calls each vendor's registration entry in turn (MiPushClient, the vivo PushClient and
 * HWTokenThread) and checks that the id each produces is stored in ApiUrls under its delivery.push
 * key, with mi and huawei also writing delivery.push.id, and that each sends one local broadcast
 * on the latch action. The broadcast counter rises by one per vendor, so the three steps must run
 * in this order. A second test gives a Getui client id to GTService and expects the server's
 * account to hold it as reg_id with push_type getui.
 */
package com.selbevio.retail.delivery.push;

import static com.selbevio.retail.delivery.AppTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.JsonObject;
import com.selbevio.retail.delivery.AppTestSupport;
import com.selbevio.retail.delivery.server.StandInServer;
import com.selbevio.retail.delivery.services.GTService;
import com.selbevio.retail.delivery.utils.HWPushManager.HWTokenThread;
import com.vivo.push.PushClient;
import com.xiaomi.mipush.sdk.MiPushClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicInteger;

import app.common.ApiUrls;
import com.selbevio.retail.delivery.utils.HWPushManager;

/** Each vendor's registration stores its id under its key and counts down the latch; Getui's goes to the server. */
@RunWith(RobolectricTestRunner.class)
public class PushRegistrationTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void eachVendorStoresItsIdAndCountsDownTheLatch() throws InterruptedException {
        // Counts broadcasts of the latch action; each registration should add exactly one.
        AtomicInteger latch = new AtomicInteger();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                latch.incrementAndGet();
            }
        }, new IntentFilter("delivery.register.latch.update"));

        MiPushClient.registerPush(app, "YOUR_MI_APP_ID", "YOUR_MI_APP_KEY");
        // The id is stored and the broadcast delivered only once the main looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        String mi = ApiUrls.getString("delivery.push.mi", "");
        assertTrue(mi.startsWith("mi-"));
        assertEquals(mi, ApiUrls.getString("delivery.push.id", ""));
        assertEquals(1, latch.get());

        PushClient.getInstance(app).turnOnPush(state -> { });
        shadowOf(Looper.getMainLooper()).idle();
        // The stored vivo id must equal what the client itself reports after turning push on.
        assertEquals(PushClient.getInstance(app).getRegId(), ApiUrls.getString("delivery.push.vivo", ""));
        assertEquals(2, latch.get());

        HWTokenThread huawei = new HWTokenThread(new HWPushManager(app));
        huawei.start();
        // Joining the thread makes sure the token fetch has finished before the looper is idled to
        // deliver its broadcast.
        huawei.join();
        shadowOf(Looper.getMainLooper()).idle();
        String hw = ApiUrls.getString("delivery.push.huawei", "");
        assertTrue(hw.startsWith("hw-"));
        // The huawei id now replaces the mi id under delivery.push.id.
        assertEquals(hw, ApiUrls.getString("delivery.push.id", ""));
        assertEquals(3, latch.get());
    }

    @Test
    public void getuiClientIdIsPostedToTheServer() {
        StandInServer server = AppTestSupport.server();
        // A login comes first, so the client id is uploaded for the owner's account.
        AppTestSupport.login(server, AppTestSupport.OWNER_PHONE);
        Robolectric.setupService(GTService.class).onReceiveClientId(app, "gt-client-1");
        JsonObject account = server.find("accounts", "phone", AppTestSupport.OWNER_PHONE);
        // The upload completes on its own schedule, so the test polls the account record until
        // reg_id appears.
        idleUntil(() -> account.has("reg_id"), "update/regid");
        assertEquals("gt-client-1", account.get("reg_id").getAsString());
        assertEquals("getui", account.get("push_type").getAsString());
    }
}
