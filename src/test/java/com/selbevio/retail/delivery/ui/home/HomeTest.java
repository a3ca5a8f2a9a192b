/*
 * Drives the main tab screen under Robolectric against the server object from AppTestSupport,
 * logged in as the owner, and checks the home fragment's store header, today's figures, order tabs
 * and order list. The tests read the fragment's fields directly and poll conditions through
 * idleUntil, because the screen fills its views after its requests answer. The first test edits
 * the server's order array mid-test, then reloads the list by a pull-down gesture and by local
 * broadcasts. The second stops the server before the screen loads to reach the error view, then
 * logs in on a server obtained again for the retry.
 */
package com.selbevio.retail.delivery.ui.home;

import static com.selbevio.retail.delivery.AppTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonObject;
import com.selbevio.retail.delivery.AppTestSupport;
import com.selbevio.retail.delivery.MainTabActivity;
import com.selbevio.retail.delivery.R;
import com.selbevio.retail.delivery.server.StandInServer;
import com.selbevio.retail.delivery.ui.mine.SaleStatisticActivity;
import com.selbevio.retail.delivery.ui.order.OrderDetailActivity;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The home tab of the main screen: store header, today's figures, order tabs, errors, broadcasts. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Set in setUp for each test; tests edit its JSON state through find and array and read its
     * request log through last.
     */
    private StandInServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
        AppTestSupport.login(server, AppTestSupport.OWNER_PHONE);
        // This is set before any activity is built, so the header reads the changed status on its
        // first load, and the first test expects the open-state text in storeState.
        server.find("stores", "store_id", 1).addProperty("show_time_status", "2"); // open all day
    }

    /**
     * Reads the badge view inside the custom view of order tab number tab; a hidden badge yields
     * "", so callers can wait with isEmpty instead of reading stale text.
     */
    private static String badge(HomeFragment home, int tab) {
        View v = home.ordersTab.getTabAt(tab).getCustomView().findViewById(R.id.tv_badge);
        return v.getVisibility() == View.VISIBLE ? ((TextView) v).getText().toString() : "";
    }

    /**
     * The adapter's item count is the length of the list for whichever order tab is selected.
     */
    private static int rows(HomeFragment home) {
        return home.ordersRecycler.getAdapter().getItemCount();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so the first non-null one is kept in
     * the AtomicReference and later polls don't take another off the queue; the reference is also
     * what lets the lambda store a value at all.
     */
    private static Intent nextStarted(MainTabActivity a) {
        AtomicReference<Intent> started = new AtomicReference<>();
        idleUntil(() -> started.updateAndGet(i -> i != null ? i : shadowOf(a).getNextStartedActivity()) != null, "next screen");
        return started.get();
    }

    /** A finger drags the list down from its top and lifts: the spinner starts. */
    private static void pullDown(SwipeRefreshLayout v) throws Exception {
        // The drag starts at y 10, moves in 40-pixel steps to y 400 with event times offset by the
        // same amount, and lifts at 420 ms; the assertion checks that a drag this long starts
        // refreshing.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 40; y <= 400; y += 40) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 420, MotionEvent.ACTION_UP, 100, 400, 0));
        assertTrue(v.isRefreshing());
        // The spinner's animation calls the listener when it ends; Robolectric draws no frames to end it.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(v)).onRefresh();
    }

    @Test
    public void homeShowsStoreFiguresAndOrderTabs() throws Exception {
        // try-with-resources closes the controller at the end, taking the activity through the
        // rest of its lifecycle.
        try (ActivityController<MainTabActivity> c = Robolectric.buildActivity(MainTabActivity.class).setup()) {
            MainTabActivity a = c.get();
            shadowOf(Looper.getMainLooper()).idle();
            // The tag must match the one the activity uses when it adds the home fragment; both
            // tests depend on it.
            HomeFragment home = (HomeFragment) a.getSupportFragmentManager().findFragmentByTag("delivery.home");
            // Waits for turnover, three rows and a visible first badge together, since each may be
            // filled at a different moment; the asserts below then read settled views.
            idleUntil(() -> "136.50".equals(home.turnoverToday.getText().toString())
                    && rows(home) == 3 && !badge(home, 0).isEmpty(), "home figures");
            assertEquals("Green Corner Store", home.storeName.getText().toString());
            assertEquals("营业中", home.storeState.getText().toString());
            assertEquals("12 Lake Road, West District", home.storeLocation.getText().toString());
            assertEquals("8", home.ordersToday.getText().toString());
            assertEquals(View.VISIBLE, home.bargainOrdersLayout.getVisibility());
            assertEquals("2", home.bargainOrdersText.getText().toString());
            assertEquals("3", badge(home, 0));
            assertEquals("3", badge(home, 1)); // PROCESSING and CONFIRM

            home.ordersTab.getTabAt(1).select();
            // server.last returns the latest request on that path, so the PROCESSING status check
            // proves the tab switch sent a new query, not just a redraw.
            idleUntil(() -> "PROCESSING".equals(server.last("online/retailer/orders/query").q("status"))
                    && rows(home) == 3, "processing list");

            // a new order: pull to refresh shows it, the new-order broadcast reloads INIT and opens it
            home.ordersTab.getTabAt(0).select();
            // deepCopy gives a separate JSON object, so setting order_id 5100 leaves order 5001 as
            // it was; the extra order raises the INIT list from 3 to 4 rows and the first badge to
            // "4" after the refresh.
            JsonObject order = server.find("orders", "order_id", 5001).deepCopy();
            order.addProperty("order_id", 5100);
            server.array("orders").add(order);
            pullDown(home.swipeRefreshLayout);
            idleUntil(() -> rows(home) == 4 && "4".equals(badge(home, 0)) && !home.swipeRefreshLayout.isRefreshing(), "refreshed list");

            // a cancel push shows the PROCESSING tab, a new-order push the INIT tab with the new order; each opens its order
            LocalBroadcastManager.getInstance(a).sendBroadcast(new Intent("delivery.action.order.cancel").putExtra("orderID", "5004"));
            // The orderID extra is sent as the string "5004" and read back as the long 5004 from
            // the started intent; the list then shows tab 1 with its 3 rows.
            assertEquals(5004L, nextStarted(a).getLongExtra("orderID", 0));
            idleUntil(() -> home.ordersTab.getSelectedTabPosition() == 1 && rows(home) == 3, "PROCESSING tab");
            // Copying again with order_id 5101 gives five INIT orders, which the reload after the
            // new-order broadcast must show.
            order = order.deepCopy();
            order.addProperty("order_id", 5101);
            server.array("orders").add(order);
            LocalBroadcastManager.getInstance(a).sendBroadcast(new Intent("delivery.action.order.new").putExtra("orderID", "5101"));
            Intent detail = nextStarted(a);
            assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
            assertEquals(5101L, detail.getLongExtra("orderID", 0));
            idleUntil(() -> home.ordersTab.getSelectedTabPosition() == 0 && rows(home) == 5, "INIT list with the new order");

            // the turnover opens the sales statistics; the store header the mine tab
            a.findViewById(R.id.turnover_layout).performClick();
            assertEquals(SaleStatisticActivity.class.getName(), nextStarted(a).getComponent().getClassName());
            // Idling between the two clicks lets the statistics start settle before the header
            // click switches the bottom navigation.
            shadowOf(Looper.getMainLooper()).idle();
            a.findViewById(R.id.store_header_layout).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(R.id.navigation_mine, a.bottomNavigationView.getSelectedItemId());
        }
    }

    @Test
    public void serverDownShowsErrorViewAndRetryReloads() {
        // With the server stopped before the activity is built, the first load fails and the
        // fragment shows networkErrorLayout.
        server.stop();
        try (ActivityController<MainTabActivity> c = Robolectric.buildActivity(MainTabActivity.class).setup()) {
            MainTabActivity a = c.get();
            shadowOf(Looper.getMainLooper()).idle();
            HomeFragment home = (HomeFragment) a.getSupportFragmentManager().findFragmentByTag("delivery.home");
            idleUntil(() -> home.networkErrorLayout.getVisibility() == View.VISIBLE, "error view");

            // Logging in on the server obtained again lets the retry load succeed; the wait then
            // expects the error view gone, the store name back and three rows.
            AppTestSupport.login(AppTestSupport.server(), AppTestSupport.OWNER_PHONE);
            a.findViewById(R.id.network_reload).performClick();
            idleUntil(() -> home.networkErrorLayout.getVisibility() == View.GONE
                    && "Green Corner Store".equals(home.storeName.getText().toString())
                    && rows(home) == 3, "reloaded home");
            // Runs tasks still queued on the main looper before the controller closes.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
