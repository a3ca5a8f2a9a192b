/*
 * Hosts the purchase order tabs. It sets the content layout, binds the title, tab strip and pager,
 * sets the title text, and hands a PurchasePagerAdapter to the pager, with the tab strip taking
 * its tabs from that pager.
 */
package com.selbevio.retail.delivery.ui.groupbuying.purchase;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.selbevio.retail.delivery.R;
import com.selbevio.retail.delivery.base.BaseDarkActivity;

import app.delivery.purchase.ui.PurchasePagerAdapter;

public class PurchaseOrderTabActivity extends BaseDarkActivity {

    @BindView(R.id.order_tab_layout)
    public TabLayout tabLayout;

    @BindView(R.id.order_pager)
    public ViewPager viewPager;

    @BindView(R.id.title_text)
    public TextView titleText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list_pager);
        // Must follow setContentView, because binding looks the views up in the activity's
        // content.
        ButterKnife.bind(this);
        titleText.setText("采购订单");
        PurchasePagerAdapter pagerAdapter = new PurchasePagerAdapter(getSupportFragmentManager(), this);
        viewPager.setAdapter(pagerAdapter);
        // setupWithViewPager builds the tabs from the pager adapter's page titles and keeps tab
        // selection and paging in step.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
