/*
 * Wires BargainGoodsDetailActivity to its layout. The constructor looks up each required view in
 * source by id and assigns it to the matching activity field. It then hooks the close button to
 * finish the activity.
 */
package com.selbevio.retail.delivery.ui.groupbuying.bargain;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selbevio.retail.delivery.R;
import com.youth.banner.Banner;

public class BargainGoodsDetailActivity_ViewBinding implements Unbinder {
    public BargainGoodsDetailActivity_ViewBinding(final BargainGoodsDetailActivity target, View source) {
        // findRequiredViewAsType throws IllegalStateException when the id is missing from source
        // or the view is not of the given class. The quoted description is used in that message.
        target.titleText = Utils.findRequiredViewAsType(source, R.id.titleText, "field 'titleText'", TextView.class);
        target.productImages = Utils.findRequiredViewAsType(source, R.id.productImages, "field 'productImages'", Banner.class);
        target.productName = Utils.findRequiredViewAsType(source, R.id.productName, "field 'productName'", TextView.class);
        target.productDeliveryTime = Utils.findRequiredViewAsType(source, R.id.productDeliveryTime, "field 'productDeliveryTime'", TextView.class);
        target.productSalesCount = Utils.findRequiredViewAsType(source, R.id.productSalesCount, "field 'productSalesCount'", TextView.class);
        target.productCommission = Utils.findRequiredViewAsType(source, R.id.productCommission, "field 'productCommission'", TextView.class);
        target.productSalesPrice = Utils.findRequiredViewAsType(source, R.id.productSalesPrice, "field 'productSalesPrice'", TextView.class);
        target.supplierName = Utils.findRequiredViewAsType(source, R.id.supplierName, "field 'supplierName'", TextView.class);
        target.productSpec = Utils.findRequiredViewAsType(source, R.id.productSpec, "field 'productSpec'", TextView.class);
        target.productOrigin = Utils.findRequiredViewAsType(source, R.id.productOrigin, "field 'productOrigin'", TextView.class);
        target.supplierMobile = Utils.findRequiredViewAsType(source, R.id.supplierMobile, "field 'supplierMobile'", TextView.class);
        target.productImageContainer = Utils.findRequiredViewAsType(source, R.id.productImageContainer, "field 'productImageContainer'", LinearLayout.class);

        // btnClose is looked up but not stored. Only its click listener is kept.
        View view;
        view = Utils.findRequiredView(source, R.id.btnClose, "method 'onBtnCloseClick'");
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
        // handled in the same frame. This keeps rapid taps from calling finish twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.finish();
            }
        });
    }

    /**
     * unbind clears nothing, so the activity's view fields keep their references after it is
     * called.
     */
    @Override
    public void unbind() {
    }
}
