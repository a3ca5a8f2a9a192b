/*
 * Binding for OrderItemListFragment. It looks up the layNoOrderHint view in the fragment's root
 * view and fails if the layout lacks it.
 */
package com.selbevio.retail.delivery.ui.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selbevio.retail.delivery.R;

public class OrderItemListFragment_ViewBinding implements Unbinder {
  public OrderItemListFragment_ViewBinding(OrderItemListFragment target, View source) {
    Utils.findRequiredView(source, R.id.layNoOrderHint, "field 'noOrderHintLayout'");
    throw null;
  }

  @Override
  public void unbind() {

  }
}
