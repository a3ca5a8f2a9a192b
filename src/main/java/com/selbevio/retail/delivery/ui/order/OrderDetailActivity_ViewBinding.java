/*
 * Looks up every view the order detail screen needs in an inflated layout, stores each on the
 * activity's fields, and attaches click listeners that route taps back into the activity.
 * Construction needs the full layout to be present: any required id that is missing, or that holds
 * a view of the wrong type, makes the constructor throw. The four order action buttons share one
 * handler, onOrderButtonClick, which gets the tapped view so it can tell them apart. Other taps
 * call the activity directly: reload, dial the customer, save a screenshot or close. unbind undoes
 * the field assignments once.
 */
package com.selbevio.retail.delivery.ui.order;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.selbevio.retail.delivery.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class OrderDetailActivity_ViewBinding implements Unbinder {
    /**
     * Held only so unbind can clear the activity's fields; a null value means the bindings were
     * already cleared.
     */
    public OrderDetailActivity target;

    /**
     * The parameter is final so the anonymous listeners can capture it. The listeners hold this
     * captured reference, not the field.
     */
    public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View view) {
        this.target = target;
        // The description string only feeds the error message: ButterKnife throws
        // IllegalStateException naming this field when the id is absent or the view is not a
        // RecyclerView.
        target.productRecycler = Utils.findRequiredViewAsType(view, R.id.product_recycler, "field 'productRecycler'", RecyclerView.class);
        target.orderAmount = Utils.findRequiredViewAsType(view, R.id.order_amount, "field 'orderAmount'", TextView.class);
        target.orderNumber = Utils.findRequiredViewAsType(view, R.id.order_number, "field 'orderNumber'", TextView.class);
        target.contactPerson = Utils.findRequiredViewAsType(view, R.id.contact_person, "field 'contactPerson'", TextView.class);
        target.userMobile = Utils.findRequiredViewAsType(view, R.id.user_mobile, "field 'userMobile'", TextView.class);
        target.userAddress = Utils.findRequiredViewAsType(view, R.id.user_address, "field 'userAddress'", TextView.class);
        target.orderCreateTime = Utils.findRequiredViewAsType(view, R.id.order_create_time, "field 'orderCreateTime'", TextView.class);
        target.screenshotLayout = Utils.findRequiredViewAsType(view, R.id.screenshot_layout, "field 'screenshotLayout'", ViewGroup.class);
        // Kept as a plain View with no cast, so any view type under this id is accepted.
        target.networkErrorLayout = Utils.findRequiredView(view, R.id.network_error_layout, "field 'networkErrorLayout'");
        // The view is fetched once and used for both the field and the listener. That is why the
        // description names both the field and the handler method.
        View view2 = Utils.findRequiredView(view, R.id.order_confirm, "field 'orderConfirm' and method 'onOrderButtonClick'");
        target.orderConfirm = Utils.castView(view2, R.id.order_confirm, "field 'orderConfirm'", TextView.class);
        // A DebouncingOnClickListener drops taps that arrive before the previous click has
        // finished being dispatched, so a fast double tap runs the action once.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onOrderButtonClick(v);
            }
        });
        // This listener calls the same handler as the confirm button, so the activity must branch
        // on the id of v.
        View view3 = Utils.findRequiredView(view, R.id.order_receipt, "field 'orderReceipt' and method 'onOrderButtonClick'");
        target.orderReceipt = Utils.castView(view3, R.id.order_receipt, "field 'orderReceipt'", TextView.class);
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onOrderButtonClick(v);
            }
        });
        View view4 = Utils.findRequiredView(view, R.id.order_cancel_confirm, "field 'orderCancelConfirm' and method 'onOrderButtonClick'");
        target.orderCancelConfirm = Utils.castView(view4, R.id.order_cancel_confirm, "field 'orderCancelConfirm'", TextView.class);
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onOrderButtonClick(v);
            }
        });
        View view5 = Utils.findRequiredView(view, R.id.order_refuse, "field 'orderRefuse' and method 'onOrderButtonClick'");
        target.orderRefuse = Utils.castView(view5, R.id.order_refuse, "field 'orderRefuse'", TextView.class);
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onOrderButtonClick(v);
            }
        });
        target.orderControlLayout = Utils.findRequiredView(view, R.id.order_control_layout, "field 'orderControlLayout'");
        target.orderRemark = Utils.findRequiredViewAsType(view, R.id.order_remark, "field 'orderRemark'", TextView.class);
        target.orderRemarkLayout = Utils.findRequiredView(view, R.id.order_remark_layout, "field 'orderRemarkLayout'");
        target.orderState = Utils.findRequiredViewAsType(view, R.id.order_state, "field 'orderState'", TextView.class);
        // The view is cast to ImageView rather than TextView. Its tap goes to a separate handler,
        // not the shared order-button one.
        View view6 = Utils.findRequiredView(view, R.id.save_screenshot, "field 'saveScreenshot' and method 'onSaveScreenshotClick'");
        target.saveScreenshot = Utils.castView(view6, R.id.save_screenshot, "field 'saveScreenshot'", ImageView.class);
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSaveScreenshotClick(v);
            }
        });
        target.userRemarkLayout = Utils.findRequiredView(view, R.id.user_remark_layout, "field 'userRemarkLayout'");
        target.userRemark = Utils.findRequiredViewAsType(view, R.id.user_remark, "field 'userRemark'", TextView.class);
        // No field is stored for this view; only the listener is attached. A tap reloads the order
        // detail directly through the activity.
        Utils.findRequiredView(view, R.id.network_reload, "method 'onNetworkReloadClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.loadOrderDetail();
            }
        });
        Utils.findRequiredView(view, R.id.phone_layout, "method 'onPhoneLayoutClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Open the dialer with the customer's mobile number
                Uri uri = Uri.parse(new StringBuilder("tel:").append(target.userMobile.getText().toString()).toString());
                // The number is read from userMobile's text at tap time, so it is whatever the
                // activity last displayed: text 12345 gives the URI tel:12345. ACTION_DIAL only
                // opens the dialer with the number filled in and does not place the call.
                target.startActivity(new Intent("android.intent.action.DIAL", uri));
            }
        });
        Utils.findRequiredView(view, R.id.close, "method 'onCloseButtonClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The close button simply finishes the activity, with no extra state handling
                // here.
                target.finish();
            }
        });
    }

    @Override
    public void unbind() {
        OrderDetailActivity target = this.target;
        // A second unbind call fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the fields are cleared; the click listeners stay attached to their views.
        target.productRecycler = null;
        target.orderAmount = null;
        target.orderNumber = null;
        target.contactPerson = null;
        target.userMobile = null;
        target.userAddress = null;
        target.orderCreateTime = null;
        target.screenshotLayout = null;
        target.networkErrorLayout = null;
        target.orderConfirm = null;
        target.orderReceipt = null;
        target.orderCancelConfirm = null;
        target.orderRefuse = null;
        target.orderControlLayout = null;
        target.orderRemark = null;
        target.orderRemarkLayout = null;
        target.orderState = null;
        target.saveScreenshot = null;
        target.userRemarkLayout = null;
        target.userRemark = null;
    }
}
