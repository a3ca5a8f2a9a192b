/*
 * Fills a SearchItemAdapter.ViewHolder's image, SKU, name and unit views and its row container
 * from one inflated item view, and throws if any id is missing or has the wrong type. ButterKnife
 * finds this class by the holder's binary name, which is the outer class plus "$ViewHolder", when
 * the holder's constructor calls ButterKnife.bind. unbind nulls the five fields and throws if
 * called twice.
 */
package com.selbevio.retail.delivery.ui.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.selbevio.retail.delivery.R;

import butterknife.internal.Utils;

public class SearchItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  public SearchItemAdapter.ViewHolder target;

  public SearchItemAdapter$ViewHolder_ViewBinding(SearchItemAdapter.ViewHolder target, View source) {
    this.target = target;

    target.productImage = Utils.findRequiredViewAsType(source, R.id.iv_search_product_sketch, "field 'productImage'", ImageView.class);
    target.productSku = Utils.findRequiredViewAsType(source, R.id.tv_search_product_sku, "field 'productSku'", TextView.class);
    target.productName = Utils.findRequiredViewAsType(source, R.id.tv_search_product_name, "field 'productName'", TextView.class);
    target.productUnit = Utils.findRequiredViewAsType(source, R.id.tv_search_product_unit, "field 'productUnit'", TextView.class);
    target.searchItemLayout = Utils.findRequiredView(source, R.id.layout_search_item, "field 'searchItemLayout'");
  }

  @Override
  public void unbind() {
    SearchItemAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productImage = null;
    target.productSku = null;
    target.productName = null;
    target.productUnit = null;
    target.searchItemLayout = null;
  }
}
