/*
 * ButterKnife binding for SalesRecyclerAdapter.ViewHolder, which ButterKnife.bind finds from the
 * holder's binary class name plus _ViewBinding. The constructor keeps the holder in target and
 * fills its five view fields from the inflated item view.
 */
package com.selbevio.retail.delivery.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.selbevio.retail.delivery.R;

public class SalesRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  public SalesRecyclerAdapter.ViewHolder target;

  public SalesRecyclerAdapter$ViewHolder_ViewBinding(SalesRecyclerAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each id must exist in the item view with the stated type, or the lookup throws with the
    // quoted field name.
    target.productName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'productName'", TextView.class);
    target.productCount = Utils.findRequiredViewAsType(source, R.id.product_count, "field 'productCount'", TextView.class);
    target.productImage = Utils.findRequiredViewAsType(source, R.id.product_image, "field 'productImage'", ImageView.class);
    target.rankImage = Utils.findRequiredViewAsType(source, R.id.rank_image, "field 'rankImage'", ImageView.class);
    target.rankText = Utils.findRequiredViewAsType(source, R.id.rank_text, "field 'rankText'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
