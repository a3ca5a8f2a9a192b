/*
 * Assigns OrderFragment's tab layout and pager from its inflated view, throwing if either id is
 * missing or has the wrong type. unbind nulls both fields and throws if it is called a second
 * time.
 */
package com.selbevio.retail.delivery.ui.order;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.selbevio.retail.delivery.R;

import butterknife.internal.Utils;

public class OrderFragment_ViewBinding implements Unbinder {
  public OrderFragment target;

  public OrderFragment_ViewBinding(OrderFragment target, View view) {
    this.target = target;
    target.tabLayout = Utils.findRequiredViewAsType(view, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(view, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    OrderFragment target = this.target;
    // Because target is nulled before the fields, a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
