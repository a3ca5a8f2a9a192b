package com.selbevio.retail.delivery.ui.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.selbevio.retail.delivery.R;

import d.b.c_2;

public class SearchItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  public SearchItemAdapter.ViewHolder target;

  public SearchItemAdapter$ViewHolder_ViewBinding(SearchItemAdapter.ViewHolder target, View source) {
    this.target = target;

    target.productImage = c_2.d(source, R.id.iv_search_product_sketch, "field 'productImage'", ImageView.class);
    target.productSku = c_2.d(source, R.id.tv_search_product_sku, "field 'productSku'", TextView.class);
    target.productName = c_2.d(source, R.id.tv_search_product_name, "field 'productName'", TextView.class);
    target.productUnit = c_2.d(source, R.id.tv_search_product_unit, "field 'productUnit'", TextView.class);
    target.searchItemLayout = c_2.c(source, R.id.layout_search_item, "field 'searchItemLayout'");
  }
}
