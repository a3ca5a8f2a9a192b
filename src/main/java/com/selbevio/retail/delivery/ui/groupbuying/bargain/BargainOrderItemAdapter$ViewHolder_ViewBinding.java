/*
 * Binds the seven views of one order row to the matching fields of a
 * BargainOrderItemAdapter.ViewHolder, and later clears them. The constructor looks up each view by
 * id under the row's root view and casts it. unbind drops the holder reference first and then
 * nulls every field, so the binding can be released only once.
 */
package com.selbevio.retail.delivery.ui.groupbuying.bargain;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selbevio.retail.delivery.R;

public class BargainOrderItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  public BargainOrderItemAdapter.ViewHolder target;

  public BargainOrderItemAdapter$ViewHolder_ViewBinding(BargainOrderItemAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is missing from the row
    // layout. The quoted field name is used only in that error message.
    target.productList = Utils.findRequiredViewAsType(source, R.id.product_list, "field 'productList'", RecyclerView.class);
    target.orderCreateTime = Utils.findRequiredViewAsType(source, R.id.order_created_time, "field 'orderCreateTime'", TextView.class);
    target.customerName = Utils.findRequiredViewAsType(source, R.id.customer_name, "field 'customerName'", TextView.class);
    target.customerMobile = Utils.findRequiredViewAsType(source, R.id.customer_mobile, "field 'customerMobile'", TextView.class);
    target.orderNO = Utils.findRequiredViewAsType(source, R.id.order_NO, "field 'orderNO'", TextView.class);
    target.orderStatus = Utils.findRequiredViewAsType(source, R.id.order_status, "field 'orderStatus'", TextView.class);
    target.productCount = Utils.findRequiredViewAsType(source, R.id.product_count, "field 'productCount'", TextView.class);
  }

  @Override
  public void unbind() {
    BargainOrderItemAdapter.ViewHolder target = this.target;
    // A second unbind call reaches this throw because the holder reference was already set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productList = null;
    target.orderCreateTime = null;
    target.customerName = null;
    target.customerMobile = null;
    target.orderNO = null;
    target.orderStatus = null;
    target.productCount = null;
  }
}
