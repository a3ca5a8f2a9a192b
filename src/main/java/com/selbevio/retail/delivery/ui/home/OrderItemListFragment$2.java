package com.selbevio.retail.delivery.ui.home;

import androidx.recyclerview.widget.RecyclerView;

import app.widget.EndlessScrollListener;

public class OrderItemListFragment$2 extends EndlessScrollListener {
    /**
     * Public and assigned after construction; the listener is built with null.
     */
    public OrderItemListFragment fragment;

    @Override
    public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
        OrderItemListFragment.resetOrderList();
        throw null;
    }

    protected OrderItemListFragment$2() {
        super(null);
    }
}
