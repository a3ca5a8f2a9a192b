package com.selbevio.retail.delivery;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelProvider;

import com.belbevan.http.ContextHttp;
import com.selbevio.retail.delivery.server.StandInServer;

import java.lang.reflect.Field;
import java.net.URI;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.common.ApiUrls;
import app.delivery.viewmodel.DataViewModel;

/** Shared test harness: the stand-in server, a logged-in phone, waiting for answers on the main looper. */
public final class AppTestSupport {
    /** Owner of the activated store 1 in stubs/server/seed.json. */
    public static final String OWNER_PHONE = "13800000001";

    private AppTestSupport() {
    }

    /** The stand-in server on the port of the app's base URL, started once, its state reloaded; no token held. */
    public static StandInServer server() {
        String base = RuntimeEnvironment.getApplication().getString(R.string.api_base_url);
        StandInServer s = StandInServer.start(URI.create(base).getPort());
        s.reset();
        ContextHttp.setToken(null);
        // Each test has its own data folder, but FileProvider keeps the folders of the first it saw.
        try {
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return s;
    }

    /** Logs phone in: a token issued in the server's state and kept where the app reads it. */
    public static String login(StandInServer s, String phone) {
        String token = s.issueToken(phone);
        ContextHttp.setToken(token);
        ApiUrls.putString("delivery.login.token", token);
        return token;
    }

    /** Idles the main looper until done holds (OkHttp answers on its own threads), failing after 10 s. */
    public static void idleUntil(BooleanSupplier done, String what) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The main screen on its products tab ("delivery.product"), picked once the home tab has loaded the store. */
    public static ActivityController<MainTabActivity> productsTab() {
        ActivityController<MainTabActivity> main = Robolectric.buildActivity(MainTabActivity.class).setup();
        DataViewModel<?> store = new ViewModelProvider(main.get()).get(DataViewModel.class);
        idleUntil(() -> store.getStoreData().getValue() != null, "store loaded by the home tab");
        main.get().bottomNavigationView.setSelectedItemId(R.id.navigation_product_management);
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }
}
