/*
 * Binds the three text views of a goods row to GoodsItemAdapter.ViewHolder and releases them
 * again. ButterKnife.bind in the holder's constructor finds this class by its name, so the name
 * must stay in step with the nested holder class. The constructor fails with an exception naming
 * the field if a view id is missing from the row layout.
 */
package com.selbevio.retail.delivery.ui.groupbuying.purchase;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selbevio.retail.delivery.R;

public class GoodsItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  public GoodsItemAdapter.ViewHolder target;

  @UiThread
  public GoodsItemAdapter$ViewHolder_ViewBinding(GoodsItemAdapter.ViewHolder target, View source) {
    this.target = target;

    target.goodsName = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goodsName'", TextView.class);
    target.goodsSpec = Utils.findRequiredViewAsType(source, R.id.goods_spec, "field 'goodsSpec'", TextView.class);
    target.goodsCount = Utils.findRequiredViewAsType(source, R.id.goods_count, "field 'goodsCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsItemAdapter.ViewHolder target = this.target;
    // The first unbind clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goodsName = null;
    target.goodsSpec = null;
    target.goodsCount = null;
  }
}
