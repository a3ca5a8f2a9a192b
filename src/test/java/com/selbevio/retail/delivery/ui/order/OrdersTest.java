package com.selbevio.retail.delivery.ui.order;

import static com.selbevio.retail.delivery.AppTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import app.common.ApiUrls;
import app.order.OrderInfo;
import com.selbevio.retail.delivery.AppTestSupport;
import com.selbevio.retail.delivery.R;
import com.selbevio.retail.delivery.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Calendar;

/** The all-orders screen, the order actions from its rows, and the order detail, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {
    /**
     * Recreated for each test by setUp, and shared with the status and addOrder helpers.
     */
    private StandInServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
        AppTestSupport.login(server, AppTestSupport.OWNER_PHONE);
    }

    @Test
    public void allOrdersListsTodayPerTabWithCountsPagesAndOtherRange() {
        // Adds INIT orders 6000 to 6011, created 3000 to 3011 seconds ago so they fall within
        // today. Together with the 3 seeded INIT orders, the INIT tab holds 15, which is more than
        // one page.
        for (int i = 0; i < 12; i++) {
            addOrder(6000 + i, "INIT", -3000 - i);
        }
        ActivityController<OrderActivity> c = Robolectric.buildActivity(OrderActivity.class).setup();
        OrderActivity a = c.get();
        // Today: 15 INIT, PROCESSING 2 + 1 CONFIRM, SUCCESS 2, CANCEL 1, REFUSE 1.
        idleUntil(() -> a.adapter.getItemCount() == OrderPresenter.PAGE_SIZE && badges(a).equals("15 3 2 1 1"), "first page and counts");
        assertEquals(5001, a.adapter.orders.get(0).order_id);
        // Lays the list out and then scrolls far past its end so the next page is requested; the
        // wait expects all 15 INIT orders once it arrives.
        layout(a.ordersRecycler).scrollBy(0, 100_000);
        idleUntil(() -> a.adapter.getItemCount() == 15, "next page");

        // Tab index 2 is the SUCCESS tab, as the status in the recorded query below confirms.
        a.selectTab(2);
        idleUntil(() -> a.adapter.getItemCount() == 2, "today's SUCCESS orders");
        // Back from a detail: the selected tab's list is reloaded.
        int queries = server.requests().size();
        // Pausing and resuming stands in for coming back from a detail screen. The wait expects at
        // least two new requests after the count taken just before.
        c.pause().resume();
        idleUntil(() -> server.requests().size() > queries + 1, "reload on resume");
        assertEquals("SUCCESS", server.last("online/retailer/orders/query").q("status"));
        click(a.customDate);
        // The custom date button opens the date picker as the latest dialog.
        Dialog picker = ShadowDialog.getLatestDialog();
        Calendar weekAgo = Calendar.getInstance();
        weekAgo.add(Calendar.DAY_OF_MONTH, -7);
        ((DatePicker) picker.findViewById(R.id.startDate)).updateDate(weekAgo.get(Calendar.YEAR), weekAgo.get(Calendar.MONTH), weekAgo.get(Calendar.DAY_OF_MONTH));
        picker.findViewById(R.id.confirm).performClick();
        // SUCCESS over the last week: 5007, 5008 today, 5012, 5013, 5016 on earlier days.
        // Badges follow the picked range, and 今天 takes them back to today's.
        idleUntil(() -> a.adapter.getItemCount() == 5 && badges(a).equals("15 3 5 2 2"), "SUCCESS orders and counts of the week");
        assertTrue(a.customDate.isChecked());
        assertEquals("SUCCESS", server.last("online/retailer/orders/query").q("status"));
        // Choosing the today button narrows the list and the badges back to today's orders, while
        // the SUCCESS tab stays selected.
        click(a.dateInTwoDays);
        idleUntil(() -> a.adapter.getItemCount() == 2 && badges(a).equals("15 3 2 1 1"), "today's counts again");

        // Reopened, the screen lists the week that its custom date label shows.
        OrderActivity again = Robolectric.buildActivity(OrderActivity.class).setup().get();
        // A fresh activity picks up the custom week range and shows its counts, with the custom
        // button checked rather than today's.
        idleUntil(() -> badges(again).equals("15 3 5 2 2"), "the picked week's counts");
        assertTrue(again.customDate.isChecked() && !again.dateInTwoDays.isChecked());
    }

    @Test
    public void initOrderIsAcceptedOrRefusedWithReason() {
        // Only seeded data here: 3 INIT orders, and a PROCESSING badge of 3 that counts 2
        // PROCESSING orders plus 1 CONFIRM order.
        OrderActivity a = Robolectric.buildActivity(OrderActivity.class).setup().get();
        idleUntil(() -> a.adapter.getItemCount() == 3 && badges(a).startsWith("3 3 "), "INIT orders");
        // Accepting the first row, order 5001, moves it from INIT to PROCESSING, so the badges go
        // from 3 and 3 to 2 and 4.
        row(a, 0).orderReceipt.performClick();
        idleUntil(() -> a.adapter.getItemCount() == 2 && badges(a).startsWith("2 4 "), "accepted order moved on");
        assertEquals("PROCESSING", status(5001));

        row(a, 0).orderRefuse.performClick();
        Dialog dialog = a.adapter.reasonDialog;
        // Confirming with an empty reason only shows a toast; the dialog must stay open and no
        // order changes.
        dialog.findViewById(R.id.btn_confirm).performClick();
        idleUntil(() -> "请输入取消理由".equals(ShadowToast.getTextOfLatestToast()), "empty reason refused");
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.textEdit)).setText("缺货");
        dialog.findViewById(R.id.btn_confirm).performClick();
        // After the refusal, INIT drops to 1 and the REFUSE badge rises from 1 to 2.
        idleUntil(() -> a.adapter.getItemCount() == 1 && badges(a).equals("1 4 2 1 2"), "refused order moved on");
        assertEquals("REFUSE", status(5002));
        // The typed reason is stored on the server order as refused_remark.
        assertEquals("缺货", server.find("orders", "order_id", 5002).get("refused_remark").getAsString());
    }

    @Test
    public void processingOrdersAreConfirmedAndCancelRequestsAnswered() {
        // Created 100 seconds ago, order 6100 is the newest PROCESSING-tab order, so it is row 0
        // and raises that badge to 4.
        addOrder(6100, "CONFIRM", -100);
        OrderActivity a = Robolectric.buildActivity(OrderActivity.class).setup().get();
        a.selectTab(1);
        // Newest first: 6100 CONFIRM, 5004, 5005 PROCESSING, 5006 CONFIRM.
        idleUntil(() -> a.adapter.getItemCount() == 4 && badges(a).equals("3 4 2 1 1"), "PROCESSING orders");
        // On a CONFIRM row, the cancel-answer button opens the reason dialog. Its cancel button
        // turns down the buyer's request, which puts the order back to PROCESSING, keeps it in the
        // tab and hides that button.
        row(a, 0).orderCancelConfirm.performClick();
        a.adapter.reasonDialog.findViewById(R.id.btn_cancel).performClick();
        idleUntil(() -> "PROCESSING".equals(status(6100)), "cancel request refused");
        idleUntil(() -> row(a, 0).orderCancelConfirm.getVisibility() == View.GONE, "row back to PROCESSING");
        assertEquals(4, a.adapter.getItemCount());

        // Holds the row's order object so its remark can be checked after the buyer's cancel
        // request for order 5006 is agreed to.
        OrderInfo asked = a.adapter.orders.get(3);
        row(a, 3).orderCancelConfirm.performClick();
        a.adapter.reasonDialog.findViewById(R.id.btn_confirm).performClick();
        // Agreeing passes on the buyer's own cancel_remark unchanged.
        assertEquals("Ordered by mistake", asked.cancel_remark);
        // Order 5006 leaves the tab: PROCESSING goes from 4 to 3 and CANCEL goes from 1 to 2.
        idleUntil(() -> a.adapter.getItemCount() == 3 && badges(a).equals("3 3 2 2 1"), "cancellation agreed");
        assertEquals("CANCEL", status(5006));

        // With 5006 gone, row 1 is order 5004. Confirming delivery moves it to SUCCESS, so
        // PROCESSING goes from 3 to 2 and SUCCESS from 2 to 3.
        row(a, 1).orderConfirm.performClick();
        a.adapter.confirmDialog.findViewById(R.id.btn_confirm).performClick();
        idleUntil(() -> a.adapter.getItemCount() == 2 && badges(a).equals("3 2 3 2 1"), "order confirmed");
        assertEquals("SUCCESS", status(5004));
    }

    @Test
    public void detailShowsOrderAndItsActionsWork() {
        // The detail screen takes the order id as a long "orderID" extra.
        OrderDetailActivity d = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent().putExtra("orderID", 5006L)).setup().get();
        idleUntil(() -> d.order != null, "order detail");
        assertEquals("D00005006", d.orderNumber.getText().toString());
        assertTrue(d.orderAmount.getText().toString().startsWith("共" + d.order.total_quantity + "件商品合计"));
        assertEquals(server.find("orders", "order_id", 5006).get("real_name").getAsString(), d.contactPerson.getText().toString());
        assertEquals(d.order.user_address, d.userAddress.getText().toString());
        assertEquals(d.order.goods.size(), d.productAdapter.getItemCount());
        OrderDetailItemAdapter.ViewHolder item = (OrderDetailItemAdapter.ViewHolder) layout(d.productRecycler).findViewHolderForAdapterPosition(0);
        assertEquals("规格：500ml", item.productCapacity.getText().toString());
        assertEquals("消费者已取消", d.orderState.getText().toString());
        // A CONFIRM order shows the cancel-answer and confirm buttons but not the accept button.
        assertEquals(View.VISIBLE, d.orderCancelConfirm.getVisibility());
        assertEquals(View.VISIBLE, d.orderConfirm.getVisibility());
        assertEquals(View.GONE, d.orderReceipt.getVisibility());

        // The cancel request is refused: the order goes back on its way.
        click(d.orderCancelConfirm);
        // The cancel_view in the remark dialog turns down the buyer's cancel request.
        d.remarkDialog.findViewById(R.id.cancel_view).performClick();
        idleUntil(() -> "配送中".equals(d.orderState.getText().toString()), "order back to PROCESSING");
        assertEquals("PROCESSING", status(5006));
        assertEquals(View.GONE, d.orderCancelConfirm.getVisibility());

        click(d.orderConfirm);
        // The confirm dialog must show both its submit and cancel views before submit is tapped.
        TextView delivered = d.confirmDialog.findViewById(R.id.submit);
        assertTrue(delivered.isShown() && d.confirmDialog.findViewById(R.id.cancel).isShown());
        assertEquals("确认送达", delivered.getText().toString());
        delivered.performClick();
        idleUntil(() -> "已完成".equals(d.orderState.getText().toString()), "order done");
        assertEquals("SUCCESS", status(5006));
        idleUntil(() -> "订单已完成".equals(ShadowToast.getTextOfLatestToast()), "toast");

        // A FAIL order shows the buyer's reason.
        d.onNewIntent(new Intent().putExtra("orderID", 5011L));
        // onNewIntent loads another order into the same activity, so the wait keys on the loaded
        // order id rather than on order being non-null.
        idleUntil(() -> d.order.order_id == 5011, "FAIL order shown");
        assertEquals("消费者已取消", d.orderState.getText().toString());
        assertEquals("Buyer refused delivery", d.orderRemark.getText().toString());

        // A cancel request agreed to: the buyer's reason is sent on as it is.
        addOrder(6200, "CONFIRM", -100);
        d.onNewIntent(new Intent().putExtra("orderID", 6200L));
        idleUntil(() -> d.order.order_id == 6200, "CONFIRM order shown");
        OrderInfo asked = d.order;
        click(d.orderCancelConfirm);
        d.remarkDialog.findViewById(R.id.confirm).performClick();
        // The remark is read from the order object held before agreeing, and must still be the
        // buyer's text.
        assertEquals("Ordered by mistake", asked.cancel_remark);
        idleUntil(() -> "CANCEL".equals(status(6200)), "cancellation agreed");
    }

    @Test
    public void detailRefusesWithReasonAndAccepts() {
        OrderDetailActivity d = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent().putExtra("orderID", 5001L)).setup().get();
        idleUntil(() -> d.order != null, "order detail");
        assertEquals("待接单", d.orderState.getText().toString());
        // The one-time guide shows over the screenshot button and is marked seen when it closes.
        assertTrue(d.guidePopup.isShowing());
        // Idling 1.5 seconds lets the guide popup close by itself, which records it as seen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // The mask tests only the lowest bit of the stored flag, the one this guide sets, leaving
        // any other bits out of the check.
        assertEquals(1L, ApiUrls.getLong("delivery.ui.first", 0L) & 1L);
        click(d.orderRefuse);
        Dialog dialog = d.remarkDialog;
        // Closing with cancel_view sends nothing: no maintain request is recorded and the order
        // stays INIT.
        dialog.findViewById(R.id.cancel_view).performClick();
        assertTrue(!dialog.isShowing());
        assertEquals(null, server.last("online/retailer/orders/maintain"));
        assertEquals("INIT", status(5001));

        click(d.orderRefuse);
        ((EditText) d.remarkDialog.findViewById(R.id.product_cence_reason)).setText("缺货");
        // Confirming with a reason refuses the order, shows the reason on the screen and stores it
        // as refused_remark on the server.
        d.remarkDialog.findViewById(R.id.confirm).performClick();
        idleUntil(() -> "零售户已取消".equals(d.orderState.getText().toString()), "order refused");
        assertEquals("缺货", d.orderRemark.getText().toString());
        assertEquals("REFUSE", status(5001));
        assertEquals("缺货", server.find("orders", "order_id", 5001).get("refused_remark").getAsString());

        // Another order opened on the same screen (as a push click does) is accepted.
        d.onNewIntent(new Intent().putExtra("orderID", 5002L));
        // Waits for the accept button to be shown as well, since the buttons follow the newly
        // loaded order's status.
        idleUntil(() -> d.order.order_id == 5002 && d.orderReceipt.isShown(), "INIT order shown");
        click(d.orderReceipt);
        idleUntil(() -> "配送中".equals(d.orderState.getText().toString()), "order accepted");
        assertEquals("PROCESSING", status(5002));
    }

    /** A click through ButterKnife's debouncer, which re-enables clicks from the main looper. */
    private static void click(View v) {
        // Idling the main looper after the click runs the posted re-enable, so the next click on
        // any debounced view is not dropped.
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String status(long id) {
        // Reads the status straight from the server's order record rather than from the screen.
        return server.find("orders", "order_id", id).get("status").getAsString();
    }

    private void addOrder(long id, String status, long agoSeconds) {
        // A deep copy keeps the seeded order 5006 unchanged while the new order takes all its
        // other fields.
        JsonObject o = server.find("orders", "order_id", 5006).deepCopy();
        o.addProperty("order_id", id);
        // Builds the order number by prefix, so order 6100 becomes "D00006100", the same width as
        // "D00005006".
        o.addProperty("order_no", "D0000" + id);
        o.addProperty("status", status);
        // agoSeconds is negative, which places the order that many seconds before the server's
        // current time.
        o.addProperty("created_at", StandInServer.now() + agoSeconds);
        server.array("orders").add(o);
    }

    /** The badge texts of the tabs, "0" for a hidden badge. */
    private static String badges(OrderActivity a) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < a.ordersTab.getTabCount(); i++) {
            TextView badge = a.ordersTab.getTabAt(i).getCustomView().findViewById(R.id.badge);
            // A separating space goes before every badge except the first, giving strings such as
            // "15 3 2 1 1".
            out.append(i == 0 ? "" : " ").append(badge.getVisibility() == View.VISIBLE ? badge.getText() : "0");
        }
        return out.toString();
    }

    private static RecyclerView layout(RecyclerView rv) {
        // An exact 480 by 800 measure and layout make the recycler create and bind view holders
        // without a window.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        return rv;
    }

    private static OrderItemAdapter.ViewHolder row(OrderActivity a, int position) {
        RecyclerView rv = layout(a.ordersRecycler);
        // Scrolls first and then lays out again, so the holder at that position is bound before it
        // is looked up.
        rv.scrollToPosition(position);
        layout(rv);
        return (OrderItemAdapter.ViewHolder) rv.findViewHolderForAdapterPosition(position);
    }
}
