/*
 * Builds the two purchase list fragments once, in the constructor. getItem hands back those same
 * instances, and getPageTitle labels the tabs from titles, index for index.
 */
package app.delivery.purchase.ui;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.selbevio.retail.delivery.ui.groupbuying.purchase.PurchaseOrderItemListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The two purchase order lists: orders waiting for receipt (NEW) and received ones (RECEIVED).
 */
public class PurchasePagerAdapter extends FragmentPagerAdapter {
    public static final String[] titles = {"待收货", "已收货"};
    public List<Fragment> fragments;

    public PurchasePagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        fragments = new ArrayList<>();
        // The order of adding must match titles: position 0 is NEW, which gets the first title,
        // and position 1 is RECEIVED.
        fragments.add(new PurchaseOrderItemListFragment(PurchaseOrderItemListFragment.NEW, context));
        fragments.add(new PurchaseOrderItemListFragment(PurchaseOrderItemListFragment.RECEIVED, context));
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count is taken from titles, whose two entries match the two fragments.
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
