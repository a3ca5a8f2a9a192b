/*
 * Pairs a presenter that loads order statistics and order lists for a start–end time range,
 * optionally filtered by status, with a view that shows the orders, tab badges, errors and empty
 * states, and supplies its current time range.
 */
package com.selbevio.retail.delivery.ui.order;

import com.belbevan.http.OkErr;

import app.order.OrderInfo;

import java.util.List;

public class OrderContract {
    /**
     * Because this extends the adapter's button listener, a presenter also receives the clicks
     * from order row buttons.
     */
    public interface IOrderPresenter extends OrderItemAdapter.OrderButtonClickListener {
        void refreshStats(long startTime, long endTime);
        void loadOrders(boolean full, long startTime, long endTime);
        void loadOrdersByStatus(String status, boolean full, long startTime, long endTime);
    }

    public interface IOrderView {
        void clearOrders();

        void setTabBadge(int tabId, int unreadNum);
        void notifyOrdersChanged();

        void showError(OkErr e);

        void showEmptyState();

        void selectTab(int tabId);
        long getStartTime();
        long getEndTime();

        boolean isOrderListEmpty();

        void hideErrorLayout();
        void showOrders(List<OrderInfo> orders, boolean isFullReRequest);
        void removeOrder(OrderInfo orderInfo);

        void showEmptyPlaceholder();
    }
}
