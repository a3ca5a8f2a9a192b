/*
 * Drives the order screens against the retailer order endpoints: loadOrdersByStatus fetches one
 * page of a status and hands it to the view, requestCounts turns the server's per-status counts
 * into tab badges, and onOrderAction posts a change to one order and then refreshes those badges.
 * The state shared across calls is the status and pageNo pair, which endless scrolling advances,
 * and homeMode, which picks the tab status array and decides whether putRange adds a time range. A
 * failed request of any of the three goes to view.showError.
 */
package com.selbevio.retail.delivery.ui.order;

import android.app.Activity;

import com.belbevan.http.BaseEntity;
import com.belbevan.http.Ok;
import com.belbevan.http.OkErr;
import com.google.gson.JsonObject;
import com.selbevio.retail.delivery.ui.order.model.OrderCountEntity;
import com.selbevio.retail.delivery.ui.order.model.OrderEntity;

import app.common.ApiUrls;
import app.delivery.auth.TokenExpiredHandler;
import app.order.OrderInfo;

import java.util.List;

/**
 * Loads the order lists page by page, the order counts per status tab, and sends the order actions
 * for the home tab (homeMode: 4 tabs, no date range) and the all-orders screen (5 tabs, a range in
 * seconds).
 */
public class OrderPresenter implements OrderContract.IOrderPresenter {
    /**
     * Rows asked for per page, sent as page_size.
     */
    public static final int PAGE_SIZE = 10;
    /** Status of each tab position. */
    public static final String[] HOME_TAB_STATUS = {"INIT", "PROCESSING", "SUCCESS", "FAIL"};
    /**
     * The five statuses of the all-orders screen by tab position; requestCounts sets badge i from
     * the count whose key equals ALL_TAB_STATUS[i], so this order must match the tab titles.
     */
    public static final String[] ALL_TAB_STATUS = {"INIT", "PROCESSING", "SUCCESS", "CANCEL", "REFUSE"};

    public OrderContract.IOrderView view;
    public Activity activity;
    /**
     * Left false by the constructor; once set, counts fill only the four HOME_TAB_STATUS badges
     * and putRange sends no range.
     */
    public boolean homeMode;
    /** The status last loaded and the last page shown of it. */
    public String status = "INIT";
    public int pageNo = 1;

    public OrderPresenter(OrderContract.IOrderView view, Activity activity) {
        this.view = view;
        this.activity = activity;
    }

    /**
     * Badges for the range the view currently shows; showDialog is passed straight through to the
     * request.
     */
    public void loadOrderCounts(boolean showDialog) {
        requestCounts(view.getStartTime(), view.getEndTime(), showDialog);
    }

    @Override
    public void refreshStats(long startTime, long endTime) {
        // Uses the caller's range and never shows a dialog.
        requestCounts(startTime, endTime, false);
    }

    @Override
    public void loadOrders(boolean full, long startTime, long endTime) {
        // Repeats the last loaded status, so a refresh or the next page stays on the current tab.
        loadOrdersByStatus(status, full, startTime, endTime);
    }

    @Override
    public void loadOrdersByStatus(final String status, final boolean full, long startTime, long endTime) {
        // Stored before the request goes out, so succ can tell a reply for an earlier status from
        // one for the current status.
        this.status = status;
        // A full load restarts at page 1; otherwise this asks for the page after the last one
        // shown, so pageNo 3 gives page 4.
        final int page = full ? 1 : pageNo + 1;
        JsonObject params = new JsonObject();
        params.addProperty("status", status);
        params.addProperty("order_by", "time");
        params.addProperty("page_no", page);
        params.addProperty("page_size", PAGE_SIZE);
        putRange(params, startTime, endTime);
        Ok.get(ApiUrls.buildUrl("online/retailer/orders/query", params), new TokenExpiredHandler<OrderEntity>(activity) {
            @Override
            public void fail(OkErr err) {
                view.showError(err);
            }

            @Override
            public void succ(OrderEntity response) {
                // A reply for a status that is no longer shown is dropped.
                if (!status.equals(OrderPresenter.this.status)) return;
                view.hideErrorLayout();
                // A missing data object or a missing orders list is treated like an empty page.
                List<OrderInfo> orders = response.data == null ? null : response.data.orders;
                if (orders == null || orders.isEmpty()) {
                    // An empty next page means the list is complete.
                    if (full) {
                        view.clearOrders();
                        view.showEmptyState();
                    }
                    return;
                }
                // pageNo moves only when rows arrive, so after page 4 comes back empty the next
                // scroll asks for page 4 again.
                pageNo = page;
                view.showOrders(orders, full);
            }
        }, true);
    }

    /**
     * action: 0 receipt, 1 refuse (remarks = refused_remark), 2 cancel_confirm, 3 confirm,
     * 4 cancel_refuse. The order leaves the shown list, except after cancel_refuse, which takes it
     * back to PROCESSING in the same tab.
     */
    @Override
    public void onOrderAction(final int action, final OrderInfo order) {
        final JsonObject params = new JsonObject();
        params.addProperty("order_id", order.order_id);
        switch (action) {
            case ORDER_PARAM_RECEIPT:
                params.addProperty("type", "receipt");
                break;
            case ORDER_PARAM_REFUSE:
                params.addProperty("type", "refuse");
                // Only refuse sends a reason, and it is taken from the order itself.
                params.addProperty("remarks", order.refused_remark);
                break;
            case ORDER_PARAM_USER_CANCEL:
                params.addProperty("type", "cancel_confirm");
                break;
            case ORDER_PARAM_CONFIRM:
                params.addProperty("type", "confirm");
                break;
            case ORDER_PARAM_USER_CANCEL_REFUSE:
                params.addProperty("type", "cancel_refuse");
                break;
        }
        Ok.post(ApiUrls.buildUrl("online/retailer/orders/maintain"), params.toString(), new TokenExpiredHandler<BaseEntity>(activity) {
            @Override
            public void fail(OkErr err) {
                view.showError(err);
            }

            @Override
            public void succ(BaseEntity response) {
                // A reply with a nonzero code leaves the list and the badges as they were.
                if (response.code != 0) return;
                view.hideErrorLayout();
                if (action == ORDER_PARAM_USER_CANCEL_REFUSE) {
                    // Changed on the passed order object, and notifyOrdersChanged then redraws the
                    // list with the order still in it.
                    order.status = "PROCESSING";
                    view.notifyOrdersChanged();
                } else {
                    view.removeOrder(order);
                    // Removing the last row switches the screen to the empty placeholder.
                    if (view.isOrderListEmpty()) view.showEmptyPlaceholder();
                }
                // The action moved one order to another status, so the badges are fetched again
                // for the view's range, without a dialog.
                loadOrderCounts(false);
            }
        }, true);
    }

    public final void requestCounts(long startTime, long endTime, boolean showDialog) {
        JsonObject params = new JsonObject();
        putRange(params, startTime, endTime);
        Ok.get(ApiUrls.buildUrl("online/retailer/orders/count", params), new TokenExpiredHandler<OrderCountEntity>(activity) {
            @Override
            public void fail(OkErr err) {
                view.showError(err);
            }

            @Override
            public void succ(OrderCountEntity response) {
                // homeMode gives four badges, otherwise five; statuses that the server counts but
                // that have no tab are ignored.
                String[] tabs = homeMode ? HOME_TAB_STATUS : ALL_TAB_STATUS;
                for (int i = 0; i < tabs.length; i++) {
                    // A tab with no matching key gets 0. For example, home tabs with data
                    // [{PROCESSING, 3}] give badges 0, 3, 0, 0.
                    int count = 0;
                    if (response.data != null) {
                        for (OrderCountEntity.DataBean item : response.data) {
                            // When several items share a key, the last one wins.
                            if (tabs[i].equals(item.key)) count = item.value;
                        }
                    }
                    view.setTabBadge(i, count);
                }
            }
        }, showDialog);
    }

    /** The home lists and counts take no range; the all-orders screen sends its range in seconds. */
    public final void putRange(JsonObject params, long startTime, long endTime) {
        if (homeMode) return;
        params.addProperty("starttime", startTime);
        params.addProperty("endtime", endTime);
    }
}
