package com.selbevio.retail.delivery;

import static com.selbevio.retail.delivery.AppTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.belbevan.http.ContextHttp;
import com.belbevan.http.Ok;
import com.belbevan.http.OkErr;
import com.selbevio.retail.delivery.server.StandInServer;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.common.ApiUrls;
import app.delivery.auth.TokenExpiredHandler;
import app.delivery.shop.ShopInfoResponse;

/** The http layer the app's requests go through: typed parsing, the token, error paths. */
@RunWith(RobolectricTestRunner.class)
public class HttpLayerTest {
    private StandInServer server;
    private final AtomicReference<Object> result = new AtomicReference<>();

    @Before
    public void setUp() {
        server = AppTestSupport.server();
    }

    private void getStore() {
        Ok.get(ApiUrls.apiUrl("online/store/get"), new TokenExpiredHandler<ShopInfoResponse>(null) {
            @Override
            public void succ(ShopInfoResponse r) {
                result.set(r);
            }

            @Override
            public void fail(OkErr err) {
                result.set(err);
            }
        }, false);
    }

    @Test
    public void typedHandlerGetsParsedStoreWithLoginToken() {
        String token = AppTestSupport.login(server, AppTestSupport.OWNER_PHONE);
        getStore();
        idleUntil(() -> result.get() != null, "store answer");

        ShopInfoResponse r = (ShopInfoResponse) result.get();
        assertEquals(0, r.code);
        assertEquals(server.find("stores", "store_id", 1).get("nickname").getAsString(), r.data.nickname);
        assertEquals("1", r.data.is_activated);
        assertEquals(2000, r.data.min_deliver_price);
        assertEquals(token, server.last("online/store/get").headers.get("x-auth-token"));
    }

    @Test
    public void rejectedTokenClearsItAndOpensLogin() {
        AppTestSupport.login(server, AppTestSupport.OWNER_PHONE);
        ContextHttp.setToken("not-issued");
        getStore();
        AtomicReference<Intent> started = new AtomicReference<>();
        idleUntil(() -> started.updateAndGet(i -> i != null ? i
                : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, "login screen");

        assertEquals("com.selbevio.retail.delivery.ui.login.LoginActivity", started.get().getComponent().getClassName());
        assertNull(ApiUrls.getString("delivery.login.token", null));
        assertNull(result.get());
    }

    @Test
    public void businessErrorReachesFailWithItsCode() {
        AppTestSupport.login(server, "13800000003"); // an account with no store
        getStore();
        idleUntil(() -> result.get() != null, "store answer");

        assertEquals(1300, ((OkErr) result.get()).code);
    }
}
