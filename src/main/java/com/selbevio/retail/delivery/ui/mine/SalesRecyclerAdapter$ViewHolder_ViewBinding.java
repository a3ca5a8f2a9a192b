package com.selbevio.retail.delivery.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class SalesRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  public SalesRecyclerAdapter.ViewHolder target;

  public SalesRecyclerAdapter$ViewHolder_ViewBinding(SalesRecyclerAdapter.ViewHolder target, View source) {
    this.target = target;

    target.productName = Utils.findRequiredViewAsType(source, 2131296745, "field 'productName'", TextView.class);
    target.productCount = Utils.findRequiredViewAsType(source, 2131296729, "field 'productCount'", TextView.class);
    target.productImage = Utils.findRequiredViewAsType(source, 2131296739, "field 'productImage'", ImageView.class);
    target.rankImage = Utils.findRequiredViewAsType(source, 2131296781, "field 'rankImage'", ImageView.class);
    target.rankText = Utils.findRequiredViewAsType(source, 2131296782, "field 'rankText'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
