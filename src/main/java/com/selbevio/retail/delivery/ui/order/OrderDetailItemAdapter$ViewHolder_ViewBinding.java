/*
 * Binds the five product views of one product row onto a ViewHolder's fields, and clears them once
 * on unbind. Each lookup throws if the row layout lacks the id or holds a different view type
 * there.
 */
package com.selbevio.retail.delivery.ui.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.selbevio.retail.delivery.R;

import butterknife.internal.Utils;

public class OrderDetailItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  public OrderDetailItemAdapter.ViewHolder target;

  public OrderDetailItemAdapter$ViewHolder_ViewBinding(OrderDetailItemAdapter.ViewHolder target, View source) {
    this.target = target;

    target.productImage = Utils.findRequiredViewAsType(source, R.id.product_image, "field 'productImage'", ImageView.class);
    target.productName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'productName'", TextView.class);
    target.productPrice = Utils.findRequiredViewAsType(source, R.id.product_price, "field 'productPrice'", TextView.class);
    target.productCapacity = Utils.findRequiredViewAsType(source, R.id.product_capacity, "field 'productCapacity'", TextView.class);
    target.productCount = Utils.findRequiredViewAsType(source, R.id.product_count, "field 'productCount'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderDetailItemAdapter.ViewHolder target = this.target;
    // Clearing target before the fields makes any later unbind call throw, so the bindings are
    // released exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productImage = null;
    target.productName = null;
    target.productPrice = null;
    target.productCapacity = null;
    target.productCount = null;
  }
}
