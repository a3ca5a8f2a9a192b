/*
 * Binds the six views of a purchase order row, the nested goods list plus five text views, to
 * PurchaseOrderItemAdapter.ItemViewHolder. ItemViewHolder's constructor calls ButterKnife.bind
 * before it touches productList, so these lookups must have run by then. A missing or mistyped id
 * fails here with the field named.
 */
package com.selbevio.retail.delivery.ui.groupbuying.purchase;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selbevio.retail.delivery.R;

public class PurchaseOrderItemAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  public PurchaseOrderItemAdapter.ItemViewHolder target;

  @UiThread
  public PurchaseOrderItemAdapter$ItemViewHolder_ViewBinding(
      PurchaseOrderItemAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // productList must be a RecyclerView in the row layout, because the holder attaches a layout
    // manager and a GoodsItemAdapter to it right after binding.
    target.productList = Utils.findRequiredViewAsType(source, R.id.product_list, "field 'productList'", RecyclerView.class);
    target.supplierName = Utils.findRequiredViewAsType(source, R.id.supplier_name, "field 'supplierName'", TextView.class);
    target.deliveryTimeHeader = Utils.findRequiredViewAsType(source, R.id.delivery_time_header, "field 'deliveryTimeHeader'", TextView.class);
    target.deliveryTime = Utils.findRequiredViewAsType(source, R.id.delivery_time, "field 'deliveryTime'", TextView.class);
    target.supplierMobile = Utils.findRequiredViewAsType(source, R.id.supplier_mobile, "field 'supplierMobile'", TextView.class);
    target.productReceived = Utils.findRequiredViewAsType(source, R.id.product_received, "field 'productReceived'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseOrderItemAdapter.ItemViewHolder target = this.target;
    // The first unbind clears target, so a second one throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productList = null;
    target.supplierName = null;
    target.deliveryTimeHeader = null;
    target.deliveryTime = null;
    target.supplierMobile = null;
    target.productReceived = null;
  }
}
