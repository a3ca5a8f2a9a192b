/*
 * Looks up the required RecyclerView with id orderListView in the fragment's view and assigns it
 * to the fragment's field; unbind leaves that field as it is.
 */
package com.selbevio.retail.delivery.ui.order;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selbevio.retail.delivery.R;

public class OrderItemListFragment_ViewBinding implements Unbinder {
  public OrderItemListFragment_ViewBinding(OrderItemListFragment target, View source) {
    target.orderListView = Utils.findRequiredViewAsType(source, R.id.orderListView, "field 'orderListView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}
