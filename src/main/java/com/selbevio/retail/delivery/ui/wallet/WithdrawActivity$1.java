package com.selbevio.retail.delivery.ui.wallet;

import com.belbevan.http.OkErr;

import app.delivery.auth.TokenExpiredHandler;
import app.delivery.shop.ShopInfoResponse;

public class WithdrawActivity$1 extends TokenExpiredHandler<ShopInfoResponse> {
    public WithdrawActivity withdrawActivity;

    /**
     * Passes no Activity to TokenExpiredHandler, unlike WalletActivity$1, which passes its
     * activity.
     */
    protected WithdrawActivity$1() {
        super(null);
    }

    @Override
    public void succ(ShopInfoResponse o) {
        int code = ((ShopInfoResponse) o).code;
    }

    @Override
    public void fail(OkErr okErr) {
    }
}
