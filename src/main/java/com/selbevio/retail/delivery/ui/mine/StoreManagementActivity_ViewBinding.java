/*
 * Binds the title view, and makes the close button finish the activity through a debounced
 * listener; 'onCloseClick' appears only in the lookup's error text and is never called.
 */
package com.selbevio.retail.delivery.ui.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selbevio.retail.delivery.R;

public class StoreManagementActivity_ViewBinding implements Unbinder {
  public StoreManagementActivity_ViewBinding(final StoreManagementActivity target, View source) {
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.close_button, "method 'onCloseClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
target.finish();      }
    });
  }

  /**
   * Has an empty body, so unbinding changes nothing.
   */
  @Override
  @CallSuper
  public void unbind() {
  }
}
