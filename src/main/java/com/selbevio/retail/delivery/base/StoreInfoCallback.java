/*
 * Handles the response of a shop info request by pushing its data into the view model of the
 * activity set in outerActivity. A failed request changes nothing.
 */
package com.selbevio.retail.delivery.base;

import app.delivery.auth.TokenExpiredHandler;
import app.delivery.shop.ShopInfoResponse;

import com.belbevan.http.OkErr;

public class StoreInfoCallback extends TokenExpiredHandler<ShopInfoResponse> {

    protected StoreInfoCallback() {
        super(null);
    }

    public BaseStoreInfoActivity outerActivity;

    @Override
    public void succ(ShopInfoResponse response) {
        // outerActivity must be assigned before the response arrives.
        outerActivity.viewModel.getStoreData().setValue(response.data);
    }

    @Override
    public void fail(OkErr okErr) {

    }
}
