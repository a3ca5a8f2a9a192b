package com.selbevio.retail.delivery.ui.order;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.selbevio.retail.delivery.R;

import d.b.c_2;

public class OrderFragment_ViewBinding implements Unbinder {
  /**
   * Both ids must be in fragment_order as a TabLayout and a ViewPager, because OrderFragment uses
   * them straight after binding.
   */
  public OrderFragment_ViewBinding(OrderFragment target, View view) {
    target.tabLayout = c_2.d(view, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = c_2.d(view, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }
}
