package com.selbevio.retail.delivery.ui.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.selbevio.retail.delivery.R;

import d.b.c_2;

/**
 * Each id here must exist in the adapter_shopping_cart row with the matching view type, because
 * ButterKnife.bind in ViewHolder fills its fields through this class.
 */
public class OrderDetailItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  public OrderDetailItemAdapter.ViewHolder target;

  public OrderDetailItemAdapter$ViewHolder_ViewBinding(OrderDetailItemAdapter.ViewHolder target, View source) {
    this.target = target;

    target.productImage = c_2.d(source, R.id.product_image, "field 'productImage'", ImageView.class);
    target.productName = c_2.d(source, R.id.product_name, "field 'productName'", TextView.class);
    target.productPrice = c_2.d(source, R.id.product_price, "field 'productPrice'", TextView.class);
    target.productCapacity = c_2.d(source, R.id.product_capacity, "field 'productCapacity'", TextView.class);
    target.productCount = c_2.d(source, R.id.product_count, "field 'productCount'", TextView.class);
  }
}
