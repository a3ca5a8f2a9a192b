/*
 * Inflates a tab bar over a ViewPager, binds both, and gives the pager an OrderPagerAdapter. The
 * tab bar is linked last, so its tabs follow the adapter's pages.
 */
package com.selbevio.retail.delivery.ui.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.selbevio.retail.delivery.R;

import app.delivery.order.OrderPagerAdapter;

public class OrderFragment extends Fragment {
    @BindView(R.id.tab_layout) public TabLayout tabLayout;
    @BindView(R.id.view_pager) public ViewPager viewPager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_order, container, false);
        ButterKnife.bind(this, rootView);
        // Uses the child fragment manager so the pager's page fragments are nested in this
        // fragment and follow its lifecycle, not the activity's.
        OrderPagerAdapter orderPagerAdapter = new OrderPagerAdapter(getChildFragmentManager(), getContext());
        viewPager.setAdapter(orderPagerAdapter);
        // This must come after setAdapter: setupWithViewPager builds the tabs from the adapter's
        // page titles and keeps tab and page selection in sync.
        tabLayout.setupWithViewPager(viewPager);
        return rootView;
    }
}
