package com.selbevio.retail.delivery.base;

import app.client.core.common.http.HttpCallback;
import app.client.core.common.model.store.info.StoreInfoEntity;

import com.belbevan.http.OkErr;

/**
 * Puts a successful store-info response into outerActivity's shared view model. Failures are
 * ignored.
 */
public class StoreInfoCallback extends HttpCallback {

    protected StoreInfoCallback() {
        super(null);
    }

    public BaseStoreInfoActivity outerActivity;

    @Override
    public void succ(Object response) {
        StoreInfoEntity entity = (StoreInfoEntity) response;
        // outerActivity must be assigned before the response arrives, and the response must be a
        // StoreInfoEntity or the cast throws.
        outerActivity.viewModel.getLiveData().i(entity.data);
    }

    @Override
    public void fail(OkErr okErr) {

    }
}
