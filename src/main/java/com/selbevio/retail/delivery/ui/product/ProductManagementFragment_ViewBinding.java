/*
 * Fills ProductManagementFragment's tab layout and pager fields from the inflated view, throwing
 * if either id is missing or has another type. unbind nulls both fields.
 */
package com.selbevio.retail.delivery.ui.product;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.selbevio.retail.delivery.R;

public class ProductManagementFragment_ViewBinding implements Unbinder {
  public ProductManagementFragment target;

  public ProductManagementFragment_ViewBinding(ProductManagementFragment target, View source) {
    this.target = target;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ProductManagementFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind trips the check above.
    this.target = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
