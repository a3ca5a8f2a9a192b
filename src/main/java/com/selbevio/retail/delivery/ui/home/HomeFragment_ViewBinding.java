/*
 * Connects HomeFragment's fields to views in the inflated home layout and wires the header's click
 * targets. ButterKnife.bind in HomeFragment.onCreateView builds this object, so the fields are set
 * before the rest of onCreateView uses them. The group-buy block opens BargainOrderTabActivity.
 * The reload button repeats the list, count, store and statistics loads. The store header switches
 * the main bottom navigation, and the turnover and order blocks open their own activities. Every
 * lookup is required, so a layout missing any of these ids fails at bind time.
 */
package com.selbevio.retail.delivery.ui.home;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.selbevio.retail.delivery.MainTabActivity;
import com.selbevio.retail.delivery.R;
import com.selbevio.retail.delivery.ui.groupbuying.bargain.BargainOrderTabActivity;
import com.selbevio.retail.delivery.ui.mine.SaleStatisticActivity;
import com.selbevio.retail.delivery.ui.order.OrderActivity;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    target.storeImage = Utils.findRequiredViewAsType(source, R.id.store_icon, "field 'storeImage'", ImageView.class);
    target.storeName = Utils.findRequiredViewAsType(source, R.id.store_name, "field 'storeName'", TextView.class);
    target.storeLocation = Utils.findRequiredViewAsType(source, R.id.store_location, "field 'storeLocation'", TextView.class);
    target.homeBanner = Utils.findRequiredViewAsType(source, R.id.home_banner, "field 'homeBanner'", Banner.class);
    target.turnoverToday = Utils.findRequiredViewAsType(source, R.id.turnover_today, "field 'turnoverToday'", TextView.class);
    target.ordersToday = Utils.findRequiredViewAsType(source, R.id.orders_today, "field 'ordersToday'", TextView.class);
    target.ordersTab = Utils.findRequiredViewAsType(source, R.id.orders_tab, "field 'ordersTab'", TabLayout.class);
    target.noOrderHint = Utils.findRequiredView(source, R.id.no_order_hint_layout, "field 'noOrderHint'");
    target.ordersRecycler = Utils.findRequiredViewAsType(source, R.id.order_list, "field 'ordersRecycler'", RecyclerView.class);
    target.networkErrorLayout = Utils.findRequiredView(source, R.id.network_error_layout, "field 'networkErrorLayout'");
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.header_layout, "field 'appBarLayout'", AppBarLayout.class);
    // The result is discarded. The call only makes collapse_header a required view in the layout.
    Utils.findRequiredView(source, R.id.collapse_header, "field 'collapseHeader'");
    target.storeState = Utils.findRequiredViewAsType(source, R.id.store_state, "field 'storeState'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.bargainOrdersText = Utils.findRequiredViewAsType(source, R.id.bargain_orders_today, "field 'bargainOrdersText'", TextView.class);
    View view;
    // One view serves both as the bargainOrdersLayout field, cast to ViewGroup, and as the target
    // of a click listener.
    view = Utils.findRequiredView(source, R.id.bargain_orders_layout, "field 'bargainOrdersLayout' and method 'onBargainOrderLayoutClick'");
    target.bargainOrdersLayout = Utils.castView(view, R.id.bargain_orders_layout, "field 'bargainOrdersLayout'", ViewGroup.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startActivity(new Intent(target.getContext(), BargainOrderTabActivity.class));
      }
    });
    // Retries the same loads HomeFragment runs at start and on resume: the current list from
    // scratch, the counts, the store info and today's statistics.
    view = Utils.findRequiredView(source, R.id.network_reload, "method 'onNetworkReloadClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.reloadOrderList(true);
        target.orderPresenter.loadOrderCounts(false);
        target.loadStoreInfo();
        target.loadStatistics();
      }
    });
    // The click casts the host activity to MainTabActivity to switch its bottom navigation, so
    // this fragment must be hosted by that activity.
    view = Utils.findRequiredView(source, R.id.store_header_layout, "method 'onStoreHeaderClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        ((MainTabActivity) target.getActivity()).bottomNavigationView.setSelectedItemId(R.id.navigation_mine);
      }
    });
    view = Utils.findRequiredView(source, R.id.turnover_layout, "method 'onTurnoverLayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startActivity(new Intent(target.getContext(), SaleStatisticActivity.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.orders_layout, "method 'onOrdersLayoutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startActivity(new Intent(target.getContext(), OrderActivity.class));
      }
    });
  }

  @Override
  public void unbind() {
  }
}
