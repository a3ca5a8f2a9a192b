package com.selbevio.retail.delivery.base;

import android.app.Activity;

import com.belbevan.http.OkErr;

import app.delivery.auth.TokenExpiredHandler;
import app.delivery.shop.ShopInfoResponse;
import app.delivery.ui.ErrorAwareFragment;

/**
 * Callback whose succ casts its response to ShopInfoResponse, so it must only be attached to a
 * request returning that type; failures are ignored.
 */
public class BaseFragment$1 extends TokenExpiredHandler<ShopInfoResponse> {
    public final ErrorAwareFragment this$0;

    public BaseFragment$1(ErrorAwareFragment this$0, Activity activity) {
        super(activity);
        this.this$0 = this$0;
    }

    @Override
    public void succ(ShopInfoResponse response) {
        this.this$0.viewModel.getShopInfo().setValue(((ShopInfoResponse) response).data);
    }

    @Override
    public void fail(OkErr err) {
    }
}
