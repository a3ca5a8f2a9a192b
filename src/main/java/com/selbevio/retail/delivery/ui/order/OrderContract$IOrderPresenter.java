package com.selbevio.retail.delivery.ui.order;

/**
 * Callers pass true on refresh, retry or range change, and false from endless scrolling.
 */
public interface OrderContract$IOrderPresenter extends OrderItemAdapter.OrderButtonClickListener {
    void refreshStats(long startTime, long endTime);
    void loadOrders(boolean b, long startTime, long endTime);
    void loadOrdersByStatus(String status, boolean b, long startTime, long endTime);
}
