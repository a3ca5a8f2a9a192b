/*
 * Creates the four bargain order list fragments up front and serves them by position, with titles
 * labelling each tab. The fragment list and titles must keep the same length and order.
 */
package com.selbevio.retail.delivery.ui.groupbuying.bargain;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The four bargain order lists, one page per list type (BargainOrderItemListFragment.ORDER_*).
 */
public class BargainPagerAdapter extends FragmentPagerAdapter {
    public static final String[] titles = {"待发货", "待通知", "待取货", "已完成"};
    public List<Fragment> fragments;

    public BargainPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        fragments = new ArrayList<>();
        // Position order is undelivered, notify, taken, done, which matches titles index by index.
        fragments.add(new BargainOrderItemListFragment(BargainOrderItemListFragment.ORDER_UNDELIVERED));
        fragments.add(new BargainOrderItemListFragment(BargainOrderItemListFragment.ORDER_NOTIFY));
        fragments.add(new BargainOrderItemListFragment(BargainOrderItemListFragment.ORDER_TAKEN));
        fragments.add(new BargainOrderItemListFragment(BargainOrderItemListFragment.ORDER_DONE));
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The count is titles.length, which is 4. If titles outgrew fragments, getItem would go
        // out of range.
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
