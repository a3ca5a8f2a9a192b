/*
 * Binds the views of one item_product row into the fields of a BargainGoodsListAdapter.ViewHolder.
 * unbind nulls those fields and drops the holder reference, and it throws if it is called a second
 * time.
 */
package com.selbevio.retail.delivery.ui.groupbuying.bargain;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selbevio.retail.delivery.R;

public class BargainGoodsListAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder reference is non-null from construction until the first unbind. unbind uses it as
     * its "already cleared" marker.
     */
    public BargainGoodsListAdapter.ViewHolder target;

    @UiThread
    public BargainGoodsListAdapter$ViewHolder_ViewBinding(BargainGoodsListAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException when the id is missing or has the wrong view
        // class. The layout must therefore contain all nine views.
        target.productName = Utils.findRequiredViewAsType(source, R.id.productName, "field 'productName'", TextView.class);
        target.productImage = Utils.findRequiredViewAsType(source, R.id.productImage, "field 'productImage'", ImageView.class);
        target.productCommission = Utils.findRequiredViewAsType(source, R.id.productCommission, "field 'productCommission'", TextView.class);
        target.productDetail = Utils.findRequiredViewAsType(source, R.id.productDetail, "field 'productDetail'", TextView.class);
        target.productPrice = Utils.findRequiredViewAsType(source, R.id.productPrice, "field 'productPrice'", TextView.class);
        target.productDisable = Utils.findRequiredViewAsType(source, R.id.productDisable, "field 'productDisable'", TextView.class);
        target.productEnable = Utils.findRequiredViewAsType(source, R.id.productEnable, "field 'productEnable'", TextView.class);
        target.productDisableLayer = Utils.findRequiredViewAsType(source, R.id.productDisableLayer, "field 'productDisableLayer'", TextView.class);
        target.productDeliveryTime = Utils.findRequiredViewAsType(source, R.id.productDeliveryTime, "field 'productDeliveryTime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BargainGoodsListAdapter.ViewHolder target = this.target;
        // A second call finds target already null and fails fast here, before any field is
        // touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields are nulled, so a later unbind fails even
        // though this one goes on to completion.
        this.target = null;

        target.productName = null;
        target.productImage = null;
        target.productCommission = null;
        target.productDetail = null;
        target.productPrice = null;
        target.productDisable = null;
        target.productEnable = null;
        target.productDisableLayer = null;
        target.productDeliveryTime = null;
    }
}
