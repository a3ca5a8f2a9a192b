/*
 * Binds the purchase-order tab screen to its views. It looks up the tab layout, pager and title
 * text in the source view and stores them in the activity's fields. It also makes the close button
 * finish the activity. Each lookup is required, so a missing view id makes construction fail.
 */
package com.selbevio.retail.delivery.ui.groupbuying.purchase;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.selbevio.retail.delivery.R;

public class PurchaseOrderTabActivity_ViewBinding implements Unbinder {
  public PurchaseOrderTabActivity_ViewBinding(final PurchaseOrderTabActivity target, View source) {
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.order_tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.order_pager, "field 'viewPager'", ViewPager.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onBtnCloseClick'");
    // The debouncing listener drops taps that arrive while an earlier click from a debounced view
    // is still being handled. This keeps a double tap from finishing twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.finish();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
