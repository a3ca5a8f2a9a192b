package com.selbevio.retail.delivery;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.belbevan.http.ContextHttp;
import com.selbevio.retail.delivery.server.StandInServer;

import java.util.function.BooleanSupplier;

/** Shared test harness: the stand-in server, a logged-in phone, waiting for answers on the main looper. */
public final class AppTestSupport {
    /** Owner of the activated store 1 in stubs/server/seed.json. */
    public static final String OWNER_PHONE = "13800000001";
    /** Port of the app's base URL (string resource api_base_url); a literal until R has that string. */
    static final int PORT = 18080;

    private AppTestSupport() {
    }

    /** The stand-in server, started once, with its state reloaded from the seed; no token held. */
    public static StandInServer server() {
        StandInServer s = StandInServer.start(PORT);
        s.reset();
        ContextHttp.setToken(null);
        return s;
    }

    /** Logs phone in: a token issued in the server's state and kept where the app reads it. */
    public static String login(StandInServer s, String phone) {
        String token = s.issueToken(phone);
        ContextHttp.setToken(token);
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
}
