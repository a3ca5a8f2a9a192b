package com.selbevio.retail.delivery.ui.home;

import com.belbevan.http.OkErr;
import com.selbevio.retail.delivery.ui.mine.model.AddProductEntity;

import app.delivery.auth.TokenExpiredHandler;

public class OrderItemListFragment$3 extends TokenExpiredHandler<AddProductEntity> {
    public OrderItemListFragment fragment;

    @Override
    public void succ(AddProductEntity result) {
        // Only code 0 has a case, and it does nothing. Every other code falls straight through.
        switch (result.code) {
            case 0:
                break;
        }
    }

    @Override
    public void fail(OkErr t) {
    }

    protected OrderItemListFragment$3() {
        super(null);
    }
}
