/*
 * Drives the group-buy goods panel inside the products tab, the group-buy order tabs and the
 * purchase order tabs against the StandInServer, which setUp logs in to as the owner. Tests change
 * the server's records directly through find, array and route to set up states or failures, then
 * act on the screens through helpers: frame advances the main looper 100 ms so lists lay out, row
 * scrolls a RecyclerView to a position and returns its item view, and page switches the order
 * pager. Assertions read both the views and the records the requests changed. close tears down
 * main if a test opened it.
 */
package com.selbevio.retail.delivery.ui.groupbuying;

import static com.selbevio.retail.delivery.AppTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.selbevio.retail.delivery.AppTestSupport;
import com.selbevio.retail.delivery.MainTabActivity;
import com.selbevio.retail.delivery.R;
import com.selbevio.retail.delivery.server.StandInServer;
import com.selbevio.retail.delivery.ui.groupbuying.bargain.BargainGoodsDetailActivity;
import com.selbevio.retail.delivery.ui.groupbuying.bargain.BargainGoodsListFragment;
import com.selbevio.retail.delivery.ui.groupbuying.bargain.BargainOrderItemListFragment;
import com.selbevio.retail.delivery.ui.groupbuying.bargain.BargainOrderTabActivity;
import com.selbevio.retail.delivery.ui.groupbuying.purchase.PurchaseOrderItemListFragment;
import com.selbevio.retail.delivery.ui.groupbuying.purchase.PurchaseOrderTabActivity;
import com.selbevio.retail.delivery.ui.home.HomeFragment;
import com.selbevio.retail.delivery.ui.product.ProductFragment;
import com.selbevio.retail.delivery.ui.product.ProductManagementFragment;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.delivery.purchase.ui.PurchasePagerAdapter;
import app.product.ProductPagerAdapter;

/** Group-buy goods panel, group-buy orders, purchase orders, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class GroupBuyingTest {
    private StandInServer server;
    /**
     * Set only by tests that open the main screen; close uses it to tear that screen down after
     * the test.
     */
    private ActivityController<MainTabActivity> main;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
        AppTestSupport.login(server, AppTestSupport.OWNER_PHONE);
    }

    /** Runs pending frames, so lists lay out their rows. */
    private static void frame() {
        // Advancing the clock by 100 ms, not just idling, lets delayed frame callbacks and layout
        // passes run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static View row(RecyclerView list, int position) {
        // A RecyclerView binds holders only near visible positions, so the list is scrolled first;
        // findViewHolderForAdapterPosition would give null for a row that was not laid out.
        list.scrollToPosition(position);
        frame();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void click(View root, int id) {
        root.findViewById(id).performClick();
    }

    private JsonObject store() {
        // The owner's store is the record with store_id 1; tests set its enabled_gbuy flag to
        // choose the panel's state.
        return server.find("stores", "store_id", 1);
    }

    /** The panel as the products tab of the main screen shows it first for a group-buy store. */
    private BargainGoodsListFragment hostGoodsPanel() {
        // The products management fragment's pager holds the goods page at index 0, and that page
        // owns the group-buy panel.
        main = AppTestSupport.productsTab();
        ProductManagementFragment tab = (ProductManagementFragment) main.get().getSupportFragmentManager().findFragmentByTag("delivery.product");
        ProductFragment goods = (ProductFragment) ((ProductPagerAdapter) tab.viewPager.getAdapter()).getItem(0);
        // the goods page's count of group-buy goods (a query without page size) comes in too
        idleUntil(() -> goods.bargainFragment != null && goods.bargainFragment.goodsAdapter != null
                && goods.productTypeAdapter.findCategory(-2).goods_quantity > 0, "group-buy panel");
        // The panel is returned only after its adapter exists and the count for category -2 is
        // above zero, so tests do not race the first load.
        return goods.bargainFragment;
    }

    @After
    public void close() {
        // Tests that never opened the main screen leave main null.
        if (main != null) {
            main.close();
        }
    }

    /** The panel's latest page request. */
    private StandInServer.Request lastPage() {
        // Page requests are the goods queries with a page_size; reduce keeps the last one, and get
        // throws if none was made.
        return server.requests().stream().filter(r -> r.path.equals("store/goods/query") && r.q("page_size") != null)
                .reduce((a, b) -> b).get();
    }

    private void addGoods(int count) {
        for (int i = 0; i < count; i++) {
            // Each new goods is a deep copy of 3003, so changing its id leaves the original alone;
            // ids run from 3100 upward.
            JsonObject g = server.find("bargain_goods", "goods_id", 3003).deepCopy();
            g.addProperty("goods_id", 3100 + i);
            server.array("bargain_goods").add(g);
        }
    }

    @Test
    public void storeAcceptsServiceThenListsGoodsTenAPage() {
        // With the three goods the server holds, nine more make twelve: a full first page of ten
        // and a second page of two.
        addGoods(9);
        BargainGoodsListFragment f = hostGoodsPanel();
        idleUntil(() -> f.goodsAdapter.getItemCount() == 10, "first page");
        // The store has not accepted the service yet, so the agreement prompt shows and rows hide
        // their detail button.
        assertEquals(View.VISIBLE, f.agreementNeeded.getVisibility());
        assertEquals(View.GONE, row(f.goodsList, 0).findViewById(R.id.productDetail).getVisibility());
        assertEquals("10", lastPage().q("page_size"));
        // Before acceptance the page query carries no type; after it, page 2 is asked for with
        // type supplier.
        assertNull(lastPage().q("type"));

        // Accepting writes enabled_gbuy 1 to the store record and switches the panel and its rows
        // to the accepted state.
        f.acceptService.performClick();
        idleUntil(() -> f.agreementDoneDeal.getVisibility() == View.VISIBLE, "accepted state");
        assertEquals("1", store().get("enabled_gbuy").getAsString());
        assertEquals(View.GONE, f.agreementNeeded.getVisibility());
        assertEquals(View.VISIBLE, row(f.goodsList, 0).findViewById(R.id.productDetail).getVisibility());

        // Scrolling far past the end triggers the next page; twelve rows means page two added the
        // remaining two.
        f.goodsList.scrollBy(0, 10_000);
        idleUntil(() -> f.goodsAdapter.getItemCount() == 12, "second page");
        assertEquals("2", lastPage().q("page_no"));
        assertEquals("supplier", lastPage().q("type"));
    }

    @Test
    public void enabledStorePutsGoodsOffAndOnSaleAndOpensDetail() {
        // Setting the flag before opening starts the panel already in the accepted state, with
        // three goods.
        store().addProperty("enabled_gbuy", "1");
        BargainGoodsListFragment f = hostGoodsPanel();
        idleUntil(() -> f.goodsAdapter.getItemCount() == 3, "goods");
        View rice = row(f.goodsList, 0);
        assertEquals("Rice 5kg", text(rice, R.id.productName));
        assertEquals("45.90元/5kg/bag", text(rice, R.id.productPrice));
        assertEquals("3.00", text(rice, R.id.productCommission));
        assertEquals("3日内送达", text(rice, R.id.productDeliveryTime));
        // Row 1 shows its disable layer before any action, while row 0 is on sale.
        assertEquals(View.VISIBLE, row(f.goodsList, 1).findViewById(R.id.productDisableLayer).getVisibility());

        // Taking goods 3001 off sale must change both the adapter item and the server record,
        // after which its row shows the disable layer.
        click(rice, R.id.productDisable);
        idleUntil(() -> "off".equals(f.goodsAdapter.getItem(0).is_online), "off sale");
        assertEquals("off", server.find("bargain_goods", "goods_id", 3001).get("is_online").getAsString());
        assertEquals(View.VISIBLE, row(f.goodsList, 0).findViewById(R.id.productDisableLayer).getVisibility());
        // The row is fetched again so the click goes to the holder bound after the change.
        click(row(f.goodsList, 0), R.id.productEnable);
        idleUntil(() -> "on".equals(f.goodsAdapter.getItem(0).is_online), "on sale");
        assertEquals("on", server.find("bargain_goods", "goods_id", 3001).get("is_online").getAsString());

        click(row(f.goodsList, 0), R.id.productDetail);
        // The detail click only starts an intent; the detail activity is built from it to check
        // that the goodsID extra is enough to load the goods.
        Intent intent = shadowOf(f.getActivity()).getNextStartedActivity();
        assertEquals(3001L, intent.getLongExtra("goodsID", -1));
        BargainGoodsDetailActivity detail = Robolectric.buildActivity(BargainGoodsDetailActivity.class, intent).setup().get();
        idleUntil(() -> detail.productName.getText().length() > 0, "detail");
        assertEquals("Rice 5kg", detail.productName.getText().toString());
        assertEquals("45.90", detail.productSalesPrice.getText().toString());
        assertEquals("3.00", detail.productCommission.getText().toString());
        assertEquals("12", detail.productSalesCount.getText().toString());
        assertEquals("Grain Co", detail.supplierName.getText().toString());
        assertEquals("9 Field Road", detail.productOrigin.getText().toString());
        assertEquals("0571-88880001", detail.supplierMobile.getText().toString());
        assertEquals(2, ((ViewPager) detail.productImages.getChildAt(0)).getAdapter().getCount());
        // The image container gets one child from the record's content; a later test removes
        // content and expects none.
        assertEquals(1, detail.productImageContainer.getChildCount());
    }

    @Test
    public void acceptFailureShowsServerMessage() {
        BargainGoodsListFragment f = hostGoodsPanel();
        // Setting the account's store_id to 0 after the panel loaded makes the accept request
        // fail; the server's message must appear in a toast while the prompt stays.
        server.find("accounts", "phone", AppTestSupport.OWNER_PHONE).addProperty("store_id", 0);
        f.acceptService.performClick();
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null, "toast");
        assertEquals("store not found", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, f.agreementNeeded.getVisibility());
    }

    private BargainOrderItemListFragment page(BargainOrderTabActivity a, int position) {
        // Switching the pager makes that page current; its fragment is then taken from the
        // activity's pagerAdapter by the same position.
        a.viewPager.setCurrentItem(position);
        frame();
        return (BargainOrderItemListFragment) a.pagerAdapter.getItem(position);
    }

    private static String orderNo(BargainOrderItemListFragment f, int position) {
        return f.adapter.orders.get(position).order_no;
    }

    @Test
    public void orderTabsListByStatusAndMoveOrdersOn() {
        // opened from the home tab's group-buy orders entry
        main = Robolectric.buildActivity(MainTabActivity.class).setup();
        HomeFragment home = (HomeFragment) main.get().getSupportFragmentManager().findFragmentByTag("delivery.home");
        idleUntil(() -> home.bargainOrdersLayout.getVisibility() == View.VISIBLE, "home's group-buy orders entry");
        home.bargainOrdersLayout.performClick();
        // The intent started from the home entry builds the order tabs, which checks that the
        // entry leads to this screen.
        BargainOrderTabActivity a = Robolectric.buildActivity(BargainOrderTabActivity.class, shadowOf(main.get()).getNextStartedActivity()).setup().get();
        assertEquals(4, a.tabLayout.getTabCount());
        BargainOrderItemListFragment undelivered = page(a, 0);
        idleUntil(() -> undelivered.adapter.getItemCount() == 1, "undelivered");
        assertEquals("G00007001", orderNo(undelivered, 0));
        // Undelivered rows hide the status button.
        assertEquals(View.GONE, row(undelivered.orderListView, 0).findViewById(R.id.order_status).getVisibility());

        BargainOrderItemListFragment notify = page(a, 1);
        idleUntil(() -> notify.adapter.getItemCount() == 1, "not notified");
        View row = row(notify.orderListView, 0);
        assertEquals("Li Wei", text(row, R.id.customer_name));
        assertEquals("商品(1)", text(row, R.id.product_count));
        assertEquals("通知", text(row, R.id.order_status));
        // Notifying order 7002 moves it to unpicked on the server and leaves the notify list
        // empty.
        click(row, R.id.order_status);
        idleUntil(() -> notify.noOrderHintLayout.getVisibility() == View.VISIBLE, "empty notify list");
        assertEquals("unpicked", server.find("bargain_orders", "order_id", 7002).get("status").getAsString());

        BargainOrderItemListFragment taken = page(a, 2);
        // The unpicked tab now holds 7002 first and 7003 in row 1.
        idleUntil(() -> taken.adapter.getItemCount() == 2, "unpicked");
        assertEquals("G00007002", orderNo(taken, 0));
        assertEquals("已取货", text(row(taken.orderListView, 1), R.id.order_status));
        // Marking 7003 picked moves it on the server and removes it from this tab, leaving 7002.
        click(row(taken.orderListView, 1), R.id.order_status);
        idleUntil(() -> "picked".equals(server.find("bargain_orders", "order_id", 7003).get("status").getAsString())
                && taken.adapter.getItemCount() == 1, "picked");
        assertEquals("G00007002", orderNo(taken, 0));

        // picked orders wait for the buyer under 已完成, seen on the screen opened again
        BargainOrderItemListFragment done = page(Robolectric.buildActivity(BargainOrderTabActivity.class).setup().get(), 3);
        // The done tab lists four orders, with 7006 first and the just-picked 7003 second.
        idleUntil(() -> done.adapter.getItemCount() == 4, "done and picked");
        assertEquals("G00007006", orderNo(done, 0));
        assertEquals("G00007003", orderNo(done, 1));
        assertEquals("等待消费者确认收货", text(row(done.orderListView, 1), R.id.order_status));
    }

    @Test
    public void orderActionRefusedByServerShowsMessageAndKeepsRow() {
        BargainOrderTabActivity a = Robolectric.buildActivity(BargainOrderTabActivity.class).setup().get();
        BargainOrderItemListFragment notify = page(a, 1);
        idleUntil(() -> notify.adapter.getItemCount() == 1, "not notified");
        // The record is moved to unpicked after the list loaded, so the notify request is refused;
        // the row must stay and the server's message must appear.
        server.find("bargain_orders", "order_id", 7002).addProperty("status", "unpicked");
        click(row(notify.orderListView, 0), R.id.order_status);
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null, "toast");
        assertEquals("order status does not allow this", ShadowToast.getTextOfLatestToast());
        assertEquals(1, notify.adapter.getItemCount());
    }

    @Test
    public void purchaseOrdersGroupedByDayAndReceiptMovesToReceivedTab() {
        // Noon yesterday in local time, in epoch seconds; 8002 is set one hour earlier, so both
        // fall on the same day.
        long noon = LocalDate.now().minusDays(1).atTime(12, 0).atZone(ZoneId.systemDefault()).toEpochSecond();
        server.find("purchase_orders", "p_order_id", 8001).addProperty("created_at", noon);
        server.find("purchase_orders", "p_order_id", 8002).addProperty("created_at", noon - 3600);
        // opened from the group-buy orders screen
        BargainOrderTabActivity orders = Robolectric.buildActivity(BargainOrderTabActivity.class).setup().get();
        // The purchase orders screen is built from the intent this click starts.
        orders.findViewById(R.id.mask_show_purchase_order).performClick();
        PurchaseOrderTabActivity a = Robolectric.buildActivity(PurchaseOrderTabActivity.class, shadowOf(orders).getNextStartedActivity()).setup().get();
        frame();
        PurchasePagerAdapter pages = (PurchasePagerAdapter) a.viewPager.getAdapter();
        PurchaseOrderItemListFragment pending = (PurchaseOrderItemListFragment) pages.getItem(0);
        PurchaseOrderItemListFragment received = (PurchaseOrderItemListFragment) pages.getItem(1);
        // Pending holds five rows, day headers with p_order_id -1 among three orders, while the
        // received tab holds one.
        idleUntil(() -> pending.adapter.getItemCount() == 5 && received.adapter.getItemCount() == 1, "lists");
        long[] ids = pending.adapter.orders.stream().mapToLong(o -> o.p_order_id).toArray();
        // Each day's header comes before its orders: 8001 and 8002 share yesterday's header, and
        // 8004 has a header of its own.
        assertEquals("[-1, 8001, 8002, -1, 8004]", Arrays.toString(ids));
        // The expected header uses the same pattern and the default time zone as the times set
        // above, so it matches on any machine.
        assertEquals(new SimpleDateFormat("MM月dd日").format(new Date(noon * 1000)) + "订单",
                text(row(pending.orderListView, 0), R.id.header));
        // Row 2 is order 8002, the second under yesterday's header.
        View row = row(pending.orderListView, 2);
        assertEquals("Farm Co", text(row, R.id.supplier_name));

        // Confirming receipt marks 8002 done, reloads the received tab to two rows and drops the
        // row from pending, leaving four.
        click(row, R.id.product_received);
        idleUntil(() -> received.adapter.getItemCount() == 2, "received tab reloaded");
        assertEquals(4, pending.adapter.getItemCount());
        assertEquals("done", server.find("purchase_orders", "p_order_id", 8002).get("status").getAsString());
        a.viewPager.setCurrentItem(1);
        View done = row(received.orderListView, 0);
        assertEquals("Farm Co", text(done, R.id.supplier_name));
        assertEquals("收货时间：", text(done, R.id.delivery_time_header));
        // Received rows show the receipt time header and hide the receipt button.
        assertEquals(View.GONE, done.findViewById(R.id.product_received).getVisibility());
    }

    @Test
    public void recordsWithoutListsShowNoneAndCallAsksPermissionFirst() {
        // With content removed, the detail still loads and its image container stays empty.
        server.find("bargain_goods", "goods_id", 3001).remove("content");
        Intent open = new Intent().putExtra("goodsID", 3001L);
        BargainGoodsDetailActivity detail = Robolectric.buildActivity(BargainGoodsDetailActivity.class, open).setup().get();
        idleUntil(() -> detail.productName.getText().length() > 0, "detail");
        assertEquals(0, detail.productImageContainer.getChildCount());

        // Without a goods list, the order row counts zero goods.
        server.find("bargain_orders", "order_id", 7002).remove("goods");
        BargainOrderTabActivity a = Robolectric.buildActivity(BargainOrderTabActivity.class).setup().get();
        BargainOrderItemListFragment notify = page(a, 1);
        idleUntil(() -> notify.adapter.getItemCount() == 1, "not notified");
        View row = row(notify.orderListView, 0);
        assertEquals("商品(0)", text(row, R.id.product_count));

        click(row, R.id.customer_mobile);
        // Without CALL_PHONE the click only asks for the permission, which shows up as a started
        // activity with the permission request action, and no call follows it.
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(a).getNextStartedActivity().getAction());
        assertNull(shadowOf(a).getNextStartedActivity());
        // Once the permission is granted, the same click starts ACTION_CALL with the customer's
        // number as a tel: URI.
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(row, R.id.customer_mobile);
        Intent call = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13900000012", call.getDataString());
    }

    /** page_no of each query of the orders waiting for receipt, in order. */
    private List<String> pendingPages() {
        // Only init queries count, so the received tab's own queries do not.
        return server.requests().stream().filter(r -> r.path.equals("store/purchase_orders/query") && "init".equals(r.q("status")))
                .map(r -> r.q("page_no")).collect(Collectors.toList());
    }

    @Test
    public void purchaseOrdersPageOnWithoutRepeatsAndPageWithoutDataKeepsRows() {
        // Twenty copies of 8004, each a minute older than the one before, give 23 pending orders
        // together with the server's three.
        for (int i = 0; i < 20; i++) {
            JsonObject o = server.find("purchase_orders", "p_order_id", 8004).deepCopy();
            o.addProperty("p_order_id", 8100 + i);
            o.addProperty("created_at", o.get("created_at").getAsLong() - 60 * (i + 1));
            server.array("purchase_orders").add(o);
        }
        PurchaseOrderTabActivity a = Robolectric.buildActivity(PurchaseOrderTabActivity.class).setup().get();
        PurchaseOrderItemListFragment pending = (PurchaseOrderItemListFragment) ((PurchasePagerAdapter) a.viewPager.getAdapter()).getItem(0);
        // Pages hold ten: the first load gives 10, each scroll adds the next page, and the third
        // page holds the last 3.
        for (int loaded : new int[]{10, 20, 23}) {
            if (loaded > 10) {
                frame();
                pending.orderListView.scrollBy(0, 10_000);
            }
            // Only rows with a positive id are orders; day headers carry -1.
            idleUntil(() -> pending.adapter.orders.stream().filter(o -> o.p_order_id > 0).count() >= loaded, loaded + " orders");
        }
        // Each page was asked for exactly once, so a scroll during a load did not repeat a
        // request.
        assertEquals("[1, 2, 3]", pendingPages().toString());
        // No order appears twice across the three pages.
        assertEquals(23, pending.adapter.orders.stream().filter(o -> o.p_order_id > 0).mapToLong(o -> o.p_order_id).distinct().count());

        int rows = pending.adapter.getItemCount();
        // route swaps in a handler answering ok with null data and returns the previous handler,
        // which the finally block puts back.
        StandInServer.Handler query = server.route("GET", "store/purchase_orders/query", r -> StandInServer.ok(null));
        try {
            frame();
            pending.orderListView.scrollBy(0, 10_000);
            // Waits for the fourth request and for the loading dialog to close; the page without
            // data must leave the rows unchanged.
            idleUntil(() -> pendingPages().size() == 4 && !ShadowDialog.getLatestDialog().isShowing(), "page without data");
        } finally {
            server.route("GET", "store/purchase_orders/query", query);
        }
        assertEquals(rows, pending.adapter.getItemCount());
    }

    @Test
    public void orderScreensRecreatedKeepEachListsType() {
        ActivityController<BargainOrderTabActivity> bargain = Robolectric.buildActivity(BargainOrderTabActivity.class).setup();
        page(bargain.get(), 1);
        // Recreating takes the activity through save and restore; the restored pager fragment is
        // found by the tag FragmentPagerAdapter gives it, android:switcher, the pager id and the
        // position.
        BargainOrderTabActivity b = bargain.recreate().get();
        frame();
        BargainOrderItemListFragment notify = (BargainOrderItemListFragment) b.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + b.viewPager.getId() + ":1");
        idleUntil(() -> notify.adapter.getItemCount() == 1, "not notified");
        // The restored page still lists the notify orders, so it kept its list type across
        // recreation.
        assertEquals("G00007002", orderNo(notify, 0));

        ActivityController<PurchaseOrderTabActivity> purchase = Robolectric.buildActivity(PurchaseOrderTabActivity.class).setup();
        frame();
        PurchaseOrderTabActivity p = purchase.recreate().get();
        frame();
        PurchaseOrderItemListFragment received = (PurchaseOrderItemListFragment) p.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + p.viewPager.getId() + ":1");
        idleUntil(() -> received.adapter.getItemCount() == 1, "received");
        // After recreation, the received page lists only order 8003.
        assertEquals(8003L, received.adapter.orders.get(0).p_order_id);
    }

    @Test
    public void receiptAnsweredAfterTheScreenIsLeft() {
        ActivityController<PurchaseOrderTabActivity> purchase = Robolectric.buildActivity(PurchaseOrderTabActivity.class).setup();
        frame();
        PurchaseOrderItemListFragment pending = (PurchaseOrderItemListFragment) ((PurchasePagerAdapter) purchase.get().viewPager.getAdapter()).getItem(0);
        idleUntil(() -> pending.adapter.getItemCount() == 6, "pending");
        // Row 1 is the order whose receipt is confirmed; the last check expects it to be 8001.
        View order = row(pending.orderListView, 1);
        synchronized (server) { // the answer waits until the screen is gone
            click(order, R.id.product_received);
            // The screen is destroyed while the request is in flight; the test then checks that
            // the late answer still removes the row and that the server marked 8001 done.
            purchase.pause().stop().destroy();
        }
        idleUntil(() -> pending.adapter.getItemCount() == 5, "receipt answered");
        assertEquals("done", server.find("purchase_orders", "p_order_id", 8001).get("status").getAsString());
    }
}
