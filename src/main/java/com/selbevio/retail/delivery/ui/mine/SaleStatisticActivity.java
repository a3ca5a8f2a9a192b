/*
 * Shows sales statistics for the period chosen by tab. Each tab selection, and the first load for
 * the selected tab, calls loadStatistics. It sends two GET requests with the same
 * starttime/endtime query: one for the totals in the amount and count fields, and one for the
 * ranking list held by salesAdapter. Either success hides the network error view, and either
 * failure may show it.
 */
package com.selbevio.retail.delivery.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.belbevan.http.Ok;
import com.belbevan.http.OkErr;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.selbevio.retail.delivery.R;
import com.selbevio.retail.delivery.base.BaseDarkActivity;
import com.selbevio.retail.delivery.ui.mine.model.OverallStatEntity;
import com.selbevio.retail.delivery.ui.mine.model.TopSaleEntity;
import com.selbevio.retail.delivery.utils.Utils;

import app.common.ApiUrls;
import app.delivery.auth.TokenExpiredHandler;

/**
 * Sales statistics (opened from the home tab's turnover): for the period of the selected tab, the
 * goods sales amount and count, and the goods ranked by quantity sold.
 */
public class SaleStatisticActivity extends BaseDarkActivity {
    /**
     * Days before today that each tab's period starts: today, the last 7 days, the last 30 days.
     */
    public static final int[] PERIOD_DAYS = new int[]{0, 6, 29};

    public TabLayout salesTab;
    public RecyclerView salesRecycler;
    public TextView titleText;
    public TextView salesAmount;
    public TextView salesCount;
    public View noResultHintView;
    public View networkErrorLayout;

    public SalesRecyclerAdapter salesAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sale_statistic);
        ButterKnife.bind(this);

        salesAdapter = new SalesRecyclerAdapter(this);
        salesRecycler.setLayoutManager(new LinearLayoutManager(this));
        salesRecycler.setAdapter(salesAdapter);
        // Only onTabSelected reloads; reselecting the current tab does nothing.
        salesTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                loadStatistics(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // The listener fires only when the selection changes, so the tab selected at start is
        // loaded here explicitly.
        loadStatistics(salesTab.getSelectedTabPosition());
    }

    /**
     * Requests the totals and the ranking of the period from 00:00 of its first day until now
     * (seconds).
     */
    public void loadStatistics(int period) {
        JsonObject params = new JsonObject();
        // The start is today's midnight minus the period's days. For tab 1 it is startOfDay() -
        // 6*86400, midnight six days ago, so the range covers seven calendar days including today.
        params.addProperty("starttime", "" + (ApiUrls.startOfDay() - PERIOD_DAYS[period] * 86400L));
        // The end is the current time in epoch seconds, the same unit as the start.
        params.addProperty("endtime", "" + (System.currentTimeMillis() / 1000));

        Ok.get(ApiUrls.buildUrl("stat/online/goods/overall", params), new TokenExpiredHandler<OverallStatEntity>(this) {
            @Override
            public void succ(OverallStatEntity result) {
                networkErrorLayout.setVisibility(View.GONE);
                // Without data, the previous figures stay on screen.
                if (result.data != null) {
                    salesAmount.setText(Utils.formatPrice(result.data.goods_amount));
                    salesCount.setText("" + result.data.goods_quantity);
                }
            }

            @Override
            public void fail(OkErr err) {
                // Only network failure codes show the retry view; other errors leave the screen as
                // it is.
                showNetworkError(err, networkErrorLayout);
            }
        }, true);

        Ok.get(ApiUrls.buildUrl("stat/online/goods/top", params), new TokenExpiredHandler<TopSaleEntity>(this) {
            @Override
            public void succ(TopSaleEntity result) {
                networkErrorLayout.setVisibility(View.GONE);
                // The list is cleared before adding, so a missing data array empties the ranking
                // and shows the no-result hint.
                salesAdapter.topSales.clear();
                if (result.data != null) {
                    salesAdapter.topSales.addAll(result.data);
                }
                salesAdapter.notifyDataSetChanged();
                noResultHintView.setVisibility(salesAdapter.topSales.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void fail(OkErr err) {
                showNetworkError(err, networkErrorLayout);
            }
        }, false);
    }
}
