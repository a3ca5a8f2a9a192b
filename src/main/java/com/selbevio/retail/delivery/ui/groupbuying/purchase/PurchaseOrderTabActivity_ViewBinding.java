package com.selbevio.retail.delivery.ui.groupbuying.purchase;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

/**
 * Binds the tab layout, pager and title of PurchaseOrderTabActivity from the root view and wires
 * the close button.
 */
public class PurchaseOrderTabActivity_ViewBinding implements Unbinder {
  public PurchaseOrderTabActivity_ViewBinding(final PurchaseOrderTabActivity target, View source) {
    target.tabLayout = Utils.findRequiredViewAsType(source, 2131296702, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, 2131296694, "field 'viewPager'", ViewPager.class);
    target.titleText = Utils.findRequiredViewAsType(source, 2131296966, "field 'titleText'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, 2131296359, "method 'onBtnCloseClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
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
