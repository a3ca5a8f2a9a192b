/*
 * Binds the single header text view of a date header row to
 * PurchaseOrderItemAdapter.HeaderViewHolder, failing with an exception that names the field if the
 * layout lacks that id.
 */
package com.selbevio.retail.delivery.ui.groupbuying.purchase;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selbevio.retail.delivery.R;

public class PurchaseOrderItemAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  public PurchaseOrderItemAdapter.HeaderViewHolder target;

  @UiThread
  public PurchaseOrderItemAdapter$HeaderViewHolder_ViewBinding(
      PurchaseOrderItemAdapter.HeaderViewHolder target, View source) {
    this.target = target;

    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseOrderItemAdapter.HeaderViewHolder target = this.target;
    // Clearing target first makes any second unbind throw instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
  }
}
