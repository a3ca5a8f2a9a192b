/*
 * Inflates the products tab layout, binds its tab strip and pager, and gives the pager a
 * ProductPagerAdapter built on the child fragment manager, so its two pages are nested fragments
 * owned by this one. setupWithViewPager then builds one tab per pager page.
 */
package com.selbevio.retail.delivery.ui.product;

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

import app.product.ProductPagerAdapter;

/**
 * The products tab ("delivery.product"): the goods page and the category page of
 * ProductPagerAdapter under two tabs.
 */
public class ProductManagementFragment extends Fragment {
    @BindView(R.id.tab_layout) public TabLayout tabLayout;
    @BindView(R.id.viewpager) public ViewPager viewPager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_product_management, container, false);
        // Binding has to come before the next lines, which use the bound fields.
        ButterKnife.bind(this, rootView);
        viewPager.setAdapter(new ProductPagerAdapter(getChildFragmentManager(), requireContext()));
        tabLayout.setupWithViewPager(viewPager);
        return rootView;
    }
}
