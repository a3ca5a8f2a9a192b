/*
 * Drives the app's request helper Ok against the StandInServer that AppTestSupport.server() gives
 * each test. It checks how a GET's answer is routed to a typed handler's succ or fail, which token
 * header goes out, what a rejected token does, and how downloads end. Answers arrive on their own
 * schedule, so each test polls the shared result reference through idleUntil instead of asserting
 * right after the call. Whichever callback fires writes result, so a test reads it as a
 * ShopInfoResponse, an OkErr, a Throwable or the string done, depending on the path it expects.
 */
package com.selbevio.retail.delivery;

import static com.selbevio.retail.delivery.AppTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.belbevan.http.ContextHttp;
import com.belbevan.http.DownInfo;
import com.belbevan.http.Ok;
import com.belbevan.http.OkErr;
import com.selbevio.retail.delivery.server.StandInServer;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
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
    /**
     * Holds the single outcome of the latest request: the parsed response, the error or the done
     * marker. Null means nothing has arrived yet, which is what the waits test for.
     */
    private final AtomicReference<Object> result = new AtomicReference<>();

    @Before
    public void setUp() {
        server = AppTestSupport.server();
    }

    /**
     * Issues the store query with a TokenExpiredHandler typed to ShopInfoResponse, so a test can
     * see whether the body was parsed into that class and whether succ or fail was chosen.
     */
    private void getStore() {
        Ok.get(ApiUrls.buildUrl("online/store/get"), new TokenExpiredHandler<ShopInfoResponse>(null) {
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
        // Logging in first stores a token that the request should carry; the returned value is
        // compared with the header the server recorded for the request.
        String token = AppTestSupport.login(server, AppTestSupport.OWNER_PHONE);
        getStore();
        idleUntil(() -> result.get() != null, "store answer");

        ShopInfoResponse r = (ShopInfoResponse) result.get();
        assertEquals(0, r.code);
        // The expected nickname is read from the server's own store record with store_id 1, so the
        // check follows whatever that record holds instead of a fixed string.
        assertEquals(server.find("stores", "store_id", 1).get("nickname").getAsString(), r.data.nickname);
        assertEquals("1", r.data.is_activated);
        assertEquals(2000, r.data.min_deliver_price);
        assertEquals(token, server.last("online/store/get").headers.get("x-auth-token"));
    }

    @Test
    public void rejectedTokenClearsItAndOpensLogin() {
        AppTestSupport.login(server, AppTestSupport.OWNER_PHONE);
        // Replacing the stored token with one the server never issued makes the server refuse the
        // request, which should send the user to the login screen.
        ContextHttp.setToken("not-issued");
        getStore();
        AtomicReference<Intent> started = new AtomicReference<>();
        // getNextStartedActivity removes the intent it returns, so updateAndGet keeps the first
        // non-null intent in started rather than asking again on each poll and losing it.
        idleUntil(() -> started.updateAndGet(i -> i != null ? i
                : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, "login screen");

        assertEquals("com.selbevio.retail.delivery.ui.login.LoginActivity", started.get().getComponent().getClassName());
        assertNull(ApiUrls.getString("delivery.login.token", null));
        // The refused request reaches neither succ nor fail, so result stays null.
        assertNull(result.get());
    }

    @Test
    public void businessErrorReachesFailWithItsCode() {
        AppTestSupport.login(server, "13800000003"); // an account with no store
        getStore();
        idleUntil(() -> result.get() != null, "store answer");

        // A business failure reaches fail as an OkErr carrying the server's code, here 1300 for
        // this account.
        assertEquals(1300, ((OkErr) result.get()).code);
    }

    @Test
    public void postSendsTheTokenItIsGiven() {
        String token = server.issueToken(AppTestSupport.OWNER_PHONE); // the stored token stays none
        // The token goes in as the last argument to post; the test checks that this argument alone
        // puts it in the header.
        Ok.post(ApiUrls.buildUrl("update/regid"), "{\"reg_id\":\"r1\",\"push_type\":\"mi\"}", null, false, token);
        idleUntil(() -> server.last("update/regid") != null, "update/regid");

        assertEquals(token, server.last("update/regid").headers.get("x-auth-token"));
    }

    /** Downloads url into file, returning the progress seen; result ends as "done" or the error. */
    private List<Integer> download(String url, File file) {
        List<Integer> progress = new ArrayList<>();
        // Clearing result first lets the wait below see this download's outcome and not one left
        // by an earlier call.
        result.set(null);
        Ok.download(url, file, new DownInfo() {
            @Override
            public void error(Throwable e) {
                result.set(e);
            }

            @Override
            public void done() {
                // compareAndSet keeps an error already recorded from being overwritten by a later
                // done, so a download that both fails and finishes still reads as the error.
                result.compareAndSet(null, "done");
            }

            @Override
            public void update(Integer p) {
                progress.add(p);
            }
        });
        idleUntil(() -> result.get() != null, "download end");
        return progress;
    }

    @Test
    public void downloadFailsOnAnErrorStatusAndCountsUnknownLengthsInRange() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "down/file.bin");
        // A path the server does not serve answers with an error status; the download must report
        // a Throwable and leave no file behind.
        download(ApiUrls.buildUrl("no/such/file"), file);
        assertTrue(result.get() instanceof Throwable);
        assertFalse(file.exists());

        // A second server on a free port (port 0) serves a body with no Content-Length, so no
        // total is known from which to compute progress.
        HttpServer chunked = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        chunked.createContext("/", ex -> {
            ex.sendResponseHeaders(200, 0); // no length: the body goes chunked
            try (OutputStream os = ex.getResponseBody()) {
                os.write(new byte[20000]);
            }
        });
        chunked.start();
        try {
            List<Integer> progress = download("http://127.0.0.1:" + chunked.getAddress().getPort() + "/f", file);
            assertEquals("done", result.get());
            assertEquals(20000, file.length());
            assertFalse(progress.isEmpty());
            // Even without a known total, every progress value must stay within 0 to 100; the
            // message prints the whole list if one does not.
            assertTrue(progress.toString(), progress.stream().allMatch(p -> p >= 0 && p <= 100));
        } finally {
            // Stopping with a delay of 0 frees the port at once, whether or not the assertions
            // passed.
            chunked.stop(0);
        }
    }
}
