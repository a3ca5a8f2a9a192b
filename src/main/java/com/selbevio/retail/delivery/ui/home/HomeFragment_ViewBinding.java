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

/**
 * Binds HomeFragment's views by resource id and wires its click targets.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    target.storeImage = Utils.findRequiredViewAsType(source, 2131296896, "field 'storeImage'", ImageView.class);
    target.storeName = Utils.findRequiredViewAsType(source, 2131296902, "field 'storeName'", TextView.class);
    target.storeLocation = Utils.findRequiredViewAsType(source, 2131296900, "field 'storeLocation'", TextView.class);
    target.homeBanner = Utils.findRequiredViewAsType(source, 2131296547, "field 'homeBanner'", Banner.class);
    target.turnoverToday = Utils.findRequiredViewAsType(source, 2131296980, "field 'turnoverToday'", TextView.class);
    target.ordersToday = Utils.findRequiredViewAsType(source, 2131296705, "field 'ordersToday'", TextView.class);
    target.ordersTab = Utils.findRequiredViewAsType(source, 2131296704, "field 'ordersTab'", TabLayout.class);
    target.noOrderHint = Utils.findRequiredView(source, 2131296668, "field 'noOrderHint'");
    target.ordersRecycler = Utils.findRequiredViewAsType(source, 2131296691, "field 'ordersRecycler'", RecyclerView.class);
    target.networkErrorLayout = Utils.findRequiredView(source, 2131296662, "field 'networkErrorLayout'");
    target.appBarLayout = Utils.findRequiredViewAsType(source, 2131296535, "field 'appBarLayout'", AppBarLayout.class);
    Utils.findRequiredView(source, 2131296413, "field 'collapseHeader'");
    target.storeState = Utils.findRequiredViewAsType(source, 2131296907, "field 'storeState'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, 2131296918, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.bargainOrdersText = Utils.findRequiredViewAsType(source, 2131296347, "field 'bargainOrdersText'", TextView.class);
    View view;
    // The bargain orders layout is both a bound field and a click target, so one lookup serves
    // both.
    view = Utils.findRequiredView(source, 2131296346, "field 'bargainOrdersLayout' and method 'onBargainOrderLayoutClick'");
    target.bargainOrdersLayout = Utils.castView(view, 2131296346, "field 'bargainOrdersLayout'", ViewGroup.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startActivity(new Intent(target.getContext(), BargainOrderTabActivity.class));
      }
    });
    view = Utils.findRequiredView(source, 2131296664, "method 'onNetworkReloadClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Retry repeats every home load: selected tab list, counts, store info and statistics. All
        // of them share this error layout.
        target.reloadOrderList(true);
        target.orderPresenter.loadOrderCounts(false);
        target.loadStoreInfo();
        target.loadStatistics();
      }
    });
    view = Utils.findRequiredView(source, 2131296895, "method 'onStoreHeaderClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        ((MainTabActivity) target.getActivity()).bottomNavigationView.setSelectedItemId(R.id.navigation_mine);
      }
    });
    view = Utils.findRequiredView(source, 2131296979, "method 'onTurnoverLayoutClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startActivity(new Intent(target.getContext(), SaleStatisticActivity.class));
      }
    });
    view = Utils.findRequiredView(source, 2131296703, "method 'onOrdersLayoutClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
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
