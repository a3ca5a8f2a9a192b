/*
 * Binds and unbinds the three TextViews of a ProductItemAdapter.ViewHolder, keeping the holder so
 * unbind can null them later.
 */
package com.selbevio.retail.delivery.ui.home;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selbevio.retail.delivery.R;

public class ProductItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. A null value marks the bindings as already cleared.
   */
  public ProductItemAdapter.ViewHolder target;

  public ProductItemAdapter$ViewHolder_ViewBinding(ProductItemAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.productName = Utils.findRequiredViewAsType(source, R.id.productName, "field 'productName'", TextView.class);
    target.productCount = Utils.findRequiredViewAsType(source, R.id.productCount, "field 'productCount'", TextView.class);
    target.productAmount = Utils.findRequiredViewAsType(source, R.id.productAmount, "field 'productAmount'", TextView.class);
  }

  @Override
  public void unbind() {
    ProductItemAdapter.ViewHolder target = this.target;
    // A binding can be unbound only once: a second call finds target already null and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productName = null;
    target.productCount = null;
    target.productAmount = null;
  }
}
