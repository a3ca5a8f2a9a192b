/*
 * Handles the response to a batch stock save for ProductFragment. On failure it shows the
 * fragment's error view and a toast; on code 0 it copies each saved stock into the matching loaded
 * product and hides the save button; on any other code it shows the server message.
 */
package com.selbevio.retail.delivery.ui.product;

import android.app.Activity;
import android.view.View;

import com.belbevan.http.BaseEntity;
import com.belbevan.http.OkErr;

import app.common.ApiUrls;
import app.delivery.auth.TokenExpiredHandler;
import app.product.model.GoodsInfo;

import java.util.Map;
import java.util.Set;

/**
 * Each element of changedStocks must be a Map.Entry from a String sku to an Integer stock, or the
 * casts in succ throw.
 */
class SaveStockChangeHandler extends TokenExpiredHandler<BaseEntity> {
    private final ProductFragment fragment;
    private final Set changedStocks;

    public SaveStockChangeHandler(ProductFragment fragment, Activity activity, Set changedStocks) {
        super(activity);
        this.fragment = fragment;
        this.changedStocks = changedStocks;
    }

    @Override
    public void fail(OkErr err) {
        fragment.showErrorView(err, fragment.networkErrorLayout);
        ApiUrls.showToast(err.msg);
    }

    @Override
    public void succ(BaseEntity response) {
        fragment.networkErrorLayout.setVisibility(View.GONE);
        if (response.code == 0) {
            for (Object entry: changedStocks) {
                Map.Entry item = (Map.Entry) entry;
                ProductDetailAdapter adapter = fragment.productDetailAdapter;
                String sku = (String) item.getKey();
                int stock = (Integer) item.getValue();
                // For each sku, only the first loaded item with that sku_no is updated and
                // redrawn; skus not in the loaded list are skipped.
                for (int i = 0; i < adapter.items.size(); i++) {
                    GoodsInfo goods = adapter.items.get(i);
                    if (goods.sku_no.equals(sku)) {
                        goods.stock_quantity = stock;
                        adapter.notifyItemChanged(i);
                        break;
                    }
                }
            }
            fragment.saveStockChange.setVisibility(View.GONE);
        } else {
            // The save button stays visible, so the edits can be saved again.
            ApiUrls.showToast(response.message);
        }
    }
}
