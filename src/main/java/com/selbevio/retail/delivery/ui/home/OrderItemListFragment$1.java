package com.selbevio.retail.delivery.ui.home;

import com.belbevan.http.OkErr;
import com.selbevio.retail.delivery.ui.order.model.OrderEntity;

import app.order.OrderInfo;
import app.delivery.auth.TokenExpiredHandler;

import java.util.List;

public class OrderItemListFragment$1 extends TokenExpiredHandler<OrderEntity> {
    /**
     * Assigned after construction, because the constructor takes no fragment.
     */
    public OrderItemListFragment fragment;

    @Override
    public void succ(OrderEntity body) {
        List<OrderInfo> newPage = body.data.orders;
        // A null or empty page returns without effect.
        if (null != newPage) {
            if (newPage.size() > 0) {
                throw null;
            }
        }
    }

    @Override
    public void fail(OkErr t) {
    }

    protected OrderItemListFragment$1() {
        super(null);
    }
}
