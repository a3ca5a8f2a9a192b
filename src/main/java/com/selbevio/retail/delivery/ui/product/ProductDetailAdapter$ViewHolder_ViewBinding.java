/*
 * Finds each view of a product row by id inside the given root view and stores it in the matching
 * field of the holder. unbind later drops the link to the holder and sets each of those fields
 * back to null. The constructor has to run first, and unbind may run only once: a second call
 * throws because target is already null.
 */
package com.selbevio.retail.delivery.ui.product;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selbevio.retail.delivery.R;

public class ProductDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills. unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  public ProductDetailAdapter.ViewHolder target;

  public ProductDetailAdapter$ViewHolder_ViewBinding(ProductDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class. The quoted text names the field in that error message.
    target.productName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'productName'", TextView.class);
    target.productImage = Utils.findRequiredViewAsType(source, R.id.product_image, "field 'productImage'", ImageView.class);
    target.productStock = Utils.findRequiredViewAsType(source, R.id.product_stock, "field 'productStock'", TextView.class);
    target.productStockEdit = Utils.findRequiredViewAsType(source, R.id.product_stock_edit, "field 'productStockEdit'", EditText.class);
    target.productPrice = Utils.findRequiredViewAsType(source, R.id.product_price, "field 'productPrice'", TextView.class);
    target.productEdit = Utils.findRequiredViewAsType(source, R.id.product_edit, "field 'productEdit'", TextView.class);
    target.productDisable = Utils.findRequiredViewAsType(source, R.id.product_disable, "field 'productDisable'", TextView.class);
    target.productEnable = Utils.findRequiredViewAsType(source, R.id.product_enable, "field 'productEnable'", TextView.class);
    target.stockAdd = Utils.findRequiredViewAsType(source, R.id.stock_add, "field 'stockAdd'", ImageView.class);
    target.stockMinus = Utils.findRequiredViewAsType(source, R.id.stock_minus, "field 'stockMinus'", ImageView.class);
    target.productDisableLayer = Utils.findRequiredViewAsType(source, R.id.product_disable_layer, "field 'productDisableLayer'", TextView.class);
  }

  @Override
  public void unbind() {
    ProductDetailAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second call stops at the null check above instead
    // of quietly clearing again.
    this.target = null;

    target.productName = null;
    target.productImage = null;
    target.productStock = null;
    target.productStockEdit = null;
    target.productPrice = null;
    target.productEdit = null;
    target.productDisable = null;
    target.productEnable = null;
    target.stockAdd = null;
    target.stockMinus = null;
    target.productDisableLayer = null;
  }
}
