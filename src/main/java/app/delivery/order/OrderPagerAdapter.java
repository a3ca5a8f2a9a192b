/*
 * Creates one OrderItemListFragment per OrderType value in the constructor and keeps them for the
 * adapter's life. getItem returns these same instances by position, and titles labels each tab.
 */
package app.delivery.order;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.selbevio.retail.delivery.ui.order.OrderItemListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The order lists of OrderFragment, one page per OrderItemListFragment.OrderType, in its order.
 */
public class OrderPagerAdapter extends FragmentPagerAdapter {
    public static final String[] titles = {"全部", "待接单", "已接单", "已取消"};
    public List<Fragment> fragments;

    public OrderPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        fragments = new ArrayList<>();
        // Enum declaration order sets page order, so titles must list the types in that same
        // order.
        for (OrderItemListFragment.OrderType type : OrderItemListFragment.OrderType.values()) {
            fragments.add(new OrderItemListFragment(type, context));
        }
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The count comes from titles, so it must equal the number of OrderType values.
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
