/*
 * Shows the bargain order lists as swipeable tabs under a fixed title, with a hint line whose text
 * depends on the selected tab. The pager adapter supplies the pages and TabLayout mirrors them. A
 * selection listener swaps the hint text.
 */
package com.selbevio.retail.delivery.ui.groupbuying.bargain;

import android.os.Bundle;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.selbevio.retail.delivery.R;
import com.selbevio.retail.delivery.base.BaseDarkActivity;

public class BargainOrderTabActivity extends BaseDarkActivity {

    @BindView(R.id.tab_layout)
    public TabLayout tabLayout;
    @BindView(R.id.view_pager)
    public ViewPager viewPager;
    @BindView(R.id.mask_title_text)
    public TextView titleText;
    @BindView(R.id.mask_commission_hint)
    public TextView commissionHint;

    public BargainPagerAdapter pagerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bargain_order_tab);
        // Binding must come after setContentView, because the views are looked up in the content
        // view just set.
        ButterKnife.bind(this);

        titleText.setText("爆款商品订单");
        pagerAdapter = new BargainPagerAdapter(getSupportFragmentManager(), this);
        viewPager.setAdapter(pagerAdapter);
        // setupWithViewPager builds the tabs from the pager adapter's pages and keeps tab and page
        // selection in step.
        tabLayout.setupWithViewPager(viewPager);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The first tab shows the bargain tip and every other tab shows the commission
                // hint. The text changes only when a selection event arrives.
                if (tabLayout.getSelectedTabPosition() == 0) {
                    commissionHint.setText(getString(R.string.label_bargain_order_tip));
                } else {
                    commissionHint.setText(getString(R.string.commission_hint));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }
}
