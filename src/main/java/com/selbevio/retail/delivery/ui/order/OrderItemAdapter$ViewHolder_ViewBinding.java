/*
 * Fills each view field of an order row's holder by looking its id up in the row's view, and later
 * empties those fields again. The constructor runs once per holder, when the holder's constructor
 * calls ButterKnife.bind, and binds all 22 fields in one pass. unbind first drops the link to the
 * holder and then sets every one of those fields back to null. The two methods mirror each other
 * field by field, so a field added to one must be added to the other.
 */
package com.selbevio.retail.delivery.ui.order;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selbevio.retail.delivery.R;

public class OrderItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind runs; null afterwards marks the bindings as cleared.
   */
  public OrderItemAdapter.ViewHolder target;

  public OrderItemAdapter$ViewHolder_ViewBinding(OrderItemAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredView throws when the id is not found under source, naming the field from the
    // message text, so a row layout without one of these ids fails as soon as the holder is built.
    target.orderItemLayout = Utils.findRequiredView(source, R.id.orderItemLayout, "field 'orderItemLayout'");
    // The AsType variant also casts the found view to the given class, so the view with this id
    // must be a ViewGroup; the plain findRequiredView lines keep a bare View.
    target.failReasonLayout = Utils.findRequiredViewAsType(source, R.id.failReasonLayout, "field 'failReasonLayout'", ViewGroup.class);
    target.failReason = Utils.findRequiredViewAsType(source, R.id.failReason, "field 'failReason'", TextView.class);
    target.customerHeader = Utils.findRequiredViewAsType(source, R.id.customerHeader, "field 'customerHeader'", ImageView.class);
    target.customerName = Utils.findRequiredViewAsType(source, R.id.customerName, "field 'customerName'", TextView.class);
    target.contractConsumer = Utils.findRequiredViewAsType(source, R.id.contractConsumer, "field 'contractConsumer'", TextView.class);
    target.customerLocation = Utils.findRequiredViewAsType(source, R.id.customerLocation, "field 'customerLocation'", TextView.class);
    target.customerDistance = Utils.findRequiredViewAsType(source, R.id.customerDistance, "field 'customerDistance'", TextView.class);
    target.customerAmount = Utils.findRequiredViewAsType(source, R.id.customerAmount, "field 'customerAmount'", TextView.class);
    target.productList = Utils.findRequiredViewAsType(source, R.id.productList, "field 'productList'", RecyclerView.class);
    target.showAll = Utils.findRequiredViewAsType(source, R.id.showAll, "field 'showAll'", TextView.class);
    target.itemDivider = Utils.findRequiredView(source, R.id.itemDivider, "field 'itemDivider'");
    target.orderRefuse = Utils.findRequiredViewAsType(source, R.id.orderRefuse, "field 'orderRefuse'", TextView.class);
    target.orderReceipt = Utils.findRequiredViewAsType(source, R.id.orderReceipt, "field 'orderReceipt'", TextView.class);
    target.orderCancelConfirm = Utils.findRequiredViewAsType(source, R.id.orderCancelConfirm, "field 'orderCancelConfirm'", TextView.class);
    target.orderConfirm = Utils.findRequiredViewAsType(source, R.id.orderConfirm, "field 'orderConfirm'", TextView.class);
    target.productCount = Utils.findRequiredViewAsType(source, R.id.productCount, "field 'productCount'", TextView.class);
    target.orderButtonLayout = Utils.findRequiredView(source, R.id.orderButtonLayout, "field 'orderButtonLayout'");
    target.orderButtonDivider = Utils.findRequiredView(source, R.id.orderButtonDivider, "field 'orderButtonDivider'");
    target.orderCreateTime = Utils.findRequiredViewAsType(source, R.id.orderCreateTime, "field 'orderCreateTime'", TextView.class);
    target.remarkLayout = Utils.findRequiredView(source, R.id.remarkLayout, "field 'remarkLayout'");
    target.orderRemark = Utils.findRequiredViewAsType(source, R.id.orderRemark, "field 'orderRemark'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderItemAdapter.ViewHolder target = this.target;
    // A second unbind on the same binding fails here instead of clearing the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields is what makes the check above fail on any later
    // call.
    this.target = null;

    // Each field goes back to null, so code that touches a holder view after unbind gets a
    // NullPointerException rather than an old view.
    target.orderItemLayout = null;
    target.failReasonLayout = null;
    target.failReason = null;
    target.customerHeader = null;
    target.customerName = null;
    target.contractConsumer = null;
    target.customerLocation = null;
    target.customerDistance = null;
    target.customerAmount = null;
    target.productList = null;
    target.showAll = null;
    target.itemDivider = null;
    target.orderRefuse = null;
    target.orderReceipt = null;
    target.orderCancelConfirm = null;
    target.orderConfirm = null;
    target.productCount = null;
    target.orderButtonLayout = null;
    target.orderButtonDivider = null;
    target.orderCreateTime = null;
    target.remarkLayout = null;
    target.orderRemark = null;
  }
}
