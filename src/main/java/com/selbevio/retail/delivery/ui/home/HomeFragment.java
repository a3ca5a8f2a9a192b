package com.selbevio.retail.delivery.ui.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.ObjectKey;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.belbevan.http.ContextHttp;
import com.belbevan.http.Ok;
import com.belbevan.http.OkErr;
import com.selbevio.retail.delivery.R;
import com.selbevio.retail.delivery.ui.home.model.BargainOrdersEntity;
import com.selbevio.retail.delivery.ui.order.OrderContract;
import com.selbevio.retail.delivery.ui.order.OrderDetailActivity;
import com.selbevio.retail.delivery.ui.order.OrderItemAdapter;
import com.selbevio.retail.delivery.ui.order.OrderPresenter;
import com.selbevio.retail.delivery.utils.Utils;
import com.youth.banner.Banner;

import app.delivery.ui.ErrorAwareFragment;
import app.order.OrderInfo;
import app.delivery.stats.StatsData;
import app.delivery.stats.StatsResponse;
import app.delivery.shop.ShopInfo;
import app.delivery.shop.ShopInfoResponse;
import app.widget.EndlessScrollListener;
import app.delivery.auth.TokenExpiredHandler;

import f.d.b.l;
import f.f.b.a.b.b.c_2;

import java.util.List;

/**
 * Home screen with the store header, today's totals and an order list filtered by four status
 * tabs. It is the order view driven by OrderPresenter.
 */
public class HomeFragment extends ErrorAwareFragment implements OrderContract.IOrderView {

    /**
     * The order must match the positions reloadOrderList maps to INIT, PROCESSING, SUCCESS and
     * FAIL. The tab loop in onCreateView indexes this array, so the layout may not hold more tabs
     * than entries.
     */
    public static final String[] tabTitles = new String[]{"待接订单", "进行中", "已完成", "拒绝/取消"};
    @BindView(R.id.refresh_layout) public SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.orders_recycler)
    public RecyclerView ordersRecycler;
    @BindView(R.id.orders_tab) public TabLayout ordersTab;
    @BindView(R.id.no_order_hint) public View noOrderHint;
    @BindView(R.id.orders_today) public TextView ordersToday;
    @BindView(R.id.turnover_today) public TextView turnoverToday;
    @BindView(R.id.home_banner) public Banner homeBanner;
    @BindView(R.id.store_location) public TextView storeLocation;
    @BindView(R.id.store_image) public ImageView storeImage;
    @BindView(R.id.store_name) public TextView storeName;
    @BindView(R.id.network_error_layout) public View networkErrorLayout;
    @BindView(R.id.app_bar_layout) public AppBarLayout appBarLayout;
    @BindView(R.id.layout_store_state) public TextView storeState;
    @BindView(R.id.tv_bargain_orders) public TextView bargainOrdersText;
    @BindView(R.id.layout_bargain_orders) public ViewGroup bargainOrdersLayout;

    private OrderItemAdapter ordersAdapter;
    private StatsData todayStatistics;
    private int  verticalOffset = 0;
    /**
     * Order id received while the app was in the background. Nonzero means the list must be
     * reloaded on the next z0, and 0 means nothing is pending.
     */
    private long pendingOrderId;

    public OrderPresenter orderPresenter;

    @Override
    public long getStartTime() {
        return 0;
    }

    @Override
    public long getEndTime() {
        return 0;
    }

    /**
     * Handles local order broadcasts. It refreshes the counts and the affected status list, then
     * opens the order detail when in the foreground or remembers the id otherwise.
     */
    private BroadcastReceiver orderChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "delivery.action.order.new":
                    orderPresenter.loadOrderCounts(false);
                    // New orders land in the INIT list, which is reloaded from its first page.
                    orderPresenter.loadOrdersByStatus("INIT", true, 0, 0);
                    if (Utils.isAppForeground(I())) {
                        String oid = intent.getStringExtra("orderID");
                        if (!TextUtils.isEmpty(oid)) {
                            Intent intent1 = new Intent(I(), OrderDetailActivity.class);
                            // Empty ids are filtered above, but a non-numeric id makes
                            // Long.parseLong throw NumberFormatException.
                            intent1.putExtra("orderID", Long.parseLong(oid));
                            HomeFragment.this.startActivity(intent1);
                        }
                    } else {
                        String oid = intent.getStringExtra("orderID");
                        if (!TextUtils.isEmpty(oid)) {
                            // Only the latest id is kept. z0 reloads the list once and resets this
                            // to 0.
                            pendingOrderId = Long.parseLong(oid);
                        }
                    }
                    break;
                case "delivery.action.order.cancel":
                    orderPresenter.loadOrderCounts(false);
                    // A cancelled order leaves the PROCESSING list, so that list is refreshed.
                    orderPresenter.loadOrdersByStatus("PROCESSING", true, 0, 0);
                    if (Utils.isAppForeground(I())) {
                        String oid = intent.getStringExtra("orderID");
                        if (!TextUtils.isEmpty(oid)) {
                            Intent intent1 = new Intent(I(), OrderDetailActivity.class);
                            intent1.putExtra("orderID", Long.parseLong(oid));
                            HomeFragment.this.startActivity(intent1);
                        }
                    } else {
                        String oid = intent.getStringExtra("orderID");
                        if (!TextUtils.isEmpty(oid)) {
                            pendingOrderId = Long.parseLong(oid);
                        }
                    }
                    break;
                // Generic refresh request that reloads whichever tab is selected.
                case "delivery.update.order.list": {
                    orderPresenter.loadOrderCounts(false);
                    reloadOrderList(true);
                    break;
                }
            }
        }
    };

    @Override
    public void showError(OkErr error) {
        // Stops the pull-to-refresh spinner so it does not keep spinning after a failed request.
        swipeRefreshLayout.setRefreshing(false);
        showErrorView(error, networkErrorLayout);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, view);

        // Created before the tab listener, adapter and receiver below, all of which use it.
        orderPresenter = new OrderPresenter(this, F());
        orderPresenter.homeMode = true;

        // The stored login token must be set before any request in this fragment is sent.
        ContextHttp.setToken(c_2.o1("delivery.login.token", ""));

        // c gives the selected tab a bold orange title and reloads its list from scratch plus the
        // counts. b restores the normal style. a, on reselect, does nothing.
        TabLayout.d_2 tabListener = new TabLayout.d_2() {
            @Override
            public void c(TabLayout.g_2 tab) {
                int position = tab.d;
                View customView = tab.e;
                TextView mTextView = (TextView) customView.findViewById(R.id.tab);
                mTextView.setTypeface(null, Typeface.BOLD);
                mTextView.setTextColor(customView.getContext().getResources().getColor(R.color.theme_orange));
                reloadOrderList(true);
                orderPresenter.loadOrderCounts(false);
            }

            @Override
            public void b(TabLayout.g_2 tab) {
                View customView = tab.e;
                TextView mTextView = (TextView) customView.findViewById(R.id.tab);
                mTextView.setTextColor(customView.getContext().getResources().getColor(R.color.text_normal));
                mTextView.setTypeface(null, Typeface.NORMAL);
            }

            @Override
            public void a(TabLayout.g_2 tab) {

            }
        };
        if (!ordersTab.F.contains(tabListener)) {
            ordersTab.F.add(tabListener);
        }

        // Gives every tab a custom view holding the title and badge. setTabBadge looks up tv_badge
        // in this view, so each tab needs one. Only tab 0 starts bold because it is selected
        // first.
        for (int i = 0; i < ordersTab.getTabCount(); i++) {
            View tabView = LayoutInflater.from(I()).inflate(R.layout.tab_orders_view, null);
            TextView mTextView = (TextView) tabView.findViewById(R.id.tab);
            mTextView.setText(tabTitles[i]);
            TabLayout.g_2 tabAt = ordersTab.g(i);
            tabAt.e = tabView;
            tabAt.c();
            if (i == 0) {
                mTextView.setTypeface(null, Typeface.BOLD);
            }
        }

        // Divider setup: warns when the theme has no list divider and requires the divider drawable
        Context context = I();
        new Rect();
        TypedArray attributes = context.obtainStyledAttributes(DividerItemDecoration.d);
        if (attributes.getDrawable(0) == null) {
            Log.w("DividerItem",
                    "@android:attr/listDivider was not set in the theme used for this DividerItemDecoration. Please set that attribute all call setDrawable()");
        }
        attributes.recycle();
        if (R().getDrawable(2131230955) == null) {
            throw new IllegalArgumentException("Drawable cannot be null.");
        }

        // The same manager must be set on the recycler and passed to the endless scroll listener,
        // which reads positions from it.
        LinearLayoutManager llm = new LinearLayoutManager(I());
        ordersAdapter = new OrderItemAdapter(I(), orderPresenter);
        ordersRecycler.setAdapter(ordersAdapter);
        ordersRecycler.setLayoutManager(llm);

        IntentFilter filter = new IntentFilter();
        filter.addAction("delivery.action.order.new");
        filter.addAction("delivery.action.order.cancel");
        filter.addAction("delivery.update.order.list");

        // Registered here and unregistered in n0. Only the three actions above reach the receiver.
        LocalBroadcastManager.getInstance(I()).registerReceiver(orderChangeReceiver, filter);

        appBarLayout.a((appBarLayout, verticalOffset) -> {
            HomeFragment.this.verticalOffset = verticalOffset;
            // Pull-to-refresh is allowed only while the app bar is fully expanded (offset 0), so a
            // downward drag on a collapsed header expands it instead of refreshing.
            swipeRefreshLayout.setEnabled((verticalOffset == 0));
        });

        ordersRecycler.h(new EndlessScrollListener(llm) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // Appends the next page rather than replacing the list.
                reloadOrderList(false);
            }
        });

        swipeRefreshLayout.setOnRefreshListener(() -> {
            orderPresenter.loadOrderCounts(false);
            reloadOrderList(true);
        });

        // Fires whenever loadStoreInfo pushes new store data into the view model.
        viewModel.getStoreInfo().e(V(), new Observer() {
            @Override
            public void onChanged(Object data) {
                ShopInfo shopInfo = (ShopInfo) data;
                if (TextUtils.isEmpty(shopInfo.nickname))
                    storeName.setText("点击设置店铺名称");
                else
                    storeName.setText(shopInfo.nickname);
                if (!TextUtils.isEmpty(shopInfo.image)) {
                    // The image timestamp serves as the Glide cache signature, so a changed image
                    // at the same URL is fetched again instead of served from cache.
                    helper.m(new ObjectKey(String.valueOf(shopInfo.imageTimestamp)));
                    Glide.d(I()).k(shopInfo.image).a(helper).u(storeImage);
                }
                if (Utils.isStoreOpen(shopInfo)) {
                    storeState.setText("营业中");
                } else {
                    storeState.setText("已打烊");
                }
                if (TextUtils.isEmpty(shopInfo.address)) {
                    storeLocation.setText("点击选择店铺地址");
                } else {
                    storeLocation.setText(shopInfo.address);
                }
                // The flag is compared as a string. "1" shows the group-buy orders entry, and any
                // other value hides it.
                if (shopInfo.show_gbuy.equals("1")) {
                    bargainOrdersLayout.setVisibility(View.VISIBLE);
                } else {
                    bargainOrdersLayout.setVisibility(View.GONE);
                }
            }
        });

        homeBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        return view;
    }

    @Override
    public void d0(Bundle savedInstanceState) {
        super.d0(savedInstanceState);
        reloadOrderList(true);
        orderPresenter.loadOrderCounts(false);
        loadStoreInfo();
    }

    @Override
    public void n0() {
        // Unregisters the receiver from onCreateView so broadcasts stop reaching this view.
        super.n0();
        LocalBroadcastManager.getInstance(I()).unregisterReceiver(orderChangeReceiver);
    }

    public final void loadStoreInfo() {
        // On success the error layout is hidden and the data goes into the view model, which
        // triggers the observer set in onCreateView.
        Ok.get(c_2.A0("online/store/get"),
                new TokenExpiredHandler(F()) {

                    @Override
                    public void fail(OkErr err) {
                        showErrorView(err, networkErrorLayout);
                    }

                    @Override
                    public void succ(Object o) {
                        ShopInfoResponse response = (ShopInfoResponse) o;
                        networkErrorLayout.setVisibility(View.GONE);
                        viewModel.getStoreInfo().i(response.data);
                    }
                }, true);
    }

    /**
     * Fetches the sales total and order count, then the group-buy order quantity. Both use the
     * range from c_2.p1() to now.
     */
    public final void loadStatistics() {
        l params = new l();
        params.d("starttime", "" + c_2.p1());
        // End time in seconds, e.g. 5,250 ms becomes 5.
        params.d("endtime", "" + (System.currentTimeMillis() / 1000));
        Ok.get(c_2.B0("stat/online/overall", params),
                new TokenExpiredHandler(F()) {

                    @Override
                    public void fail(OkErr err) {
                        showErrorView(err, networkErrorLayout);
                    }

                    @Override
                    public void succ(Object o) {
                        StatsResponse response = (StatsResponse) o;
                        networkErrorLayout.setVisibility(View.GONE);
                        // With no data the labels keep their previous values.
                        if (response.data != null) {
                            todayStatistics = response.data;
                            turnoverToday.setText(Utils.formatMoney(response.data.sales_amount));
                            ordersToday.setText("" + todayStatistics.orders_quantity);
                        }
                    }
                }, true);

        // Each request gets its own params object, so the second does not share the first's
        // parameters.
        params = new l();
        params.d("starttime", "" + c_2.p1());
        params.d("endtime", "" + (System.currentTimeMillis() / 1000));
        Ok.get(c_2.E0("store/orders/overall", params),
                new TokenExpiredHandler(F()) {

                    @Override
                    public void fail(OkErr err) {
                        showErrorView(err, networkErrorLayout);
                    }

                    @Override
                    public void succ(Object o) {
                        BargainOrdersEntity response = (BargainOrdersEntity) o;
                        networkErrorLayout.setVisibility(View.GONE);
                        if (response.data != null) {
                            bargainOrdersText.setText("" + response.data.orders_qty);
                        }
                    }
                }, true);
    }

    @Override
    public void z0() {
        super.z0();
        loadStatistics();
        orderPresenter.loadOrderCounts(true);
        // The stored id only signals that a reload is due. It is not used to open the order.
        if (pendingOrderId != 0) {
            pendingOrderId = 0;
            reloadOrderList(true);
        }
    }

    public final void reloadOrderList(boolean clearExisted) {
        // Maps tab position to order status following tabTitles. Positions outside 0 to 3 load
        // nothing.
        switch (ordersTab.getSelectedTabPosition()) {
            case 0: // 待接单
                orderPresenter.loadOrdersByStatus("INIT", clearExisted, 0, 0);
                break;
            case 1: // 进行中
                orderPresenter.loadOrdersByStatus("PROCESSING", clearExisted, 0, 0);
                break;
            case 2: // 已完成
                orderPresenter.loadOrdersByStatus("SUCCESS", clearExisted, 0, 0);
                break;
            case 3: // 拒绝/取消
                orderPresenter.loadOrdersByStatus("FAIL", clearExisted, 0, 0);
                break;

        }
    }

    @Override
    public void showEmptyState() {
        ordersRecycler.setVisibility(View.GONE);
        noOrderHint.setVisibility(View.VISIBLE);
    }

    @Override
    public void selectTab(int index) {
        ordersTab.g(index).a();
    }

    @Override
    public void notifyOrdersChanged() {
        ordersAdapter.a_4.b();
    }

    @Override
    public void clearOrders() {
        List<OrderInfo> orders = ordersAdapter.orders;
        orders.clear();
        ordersAdapter.a_4.b();
    }

    @Override
    public void showOrders(List<OrderInfo> orders, boolean clearExisted) {
        // Any delivered page hides the empty hint and stops the spinner, even an empty one.
        noOrderHint.setVisibility(View.GONE);
        ordersRecycler.setVisibility(View.VISIBLE);
        swipeRefreshLayout.setRefreshing(false);
        // true replaces the list, as on refresh or tab change. false appends the next page.
        if (clearExisted) {
            List<OrderInfo> orders1 = ordersAdapter.orders;
            orders1.clear();
            orders1.addAll(orders);
            ordersAdapter.a_4.b();
        } else {
            List<OrderInfo> orders1 = ordersAdapter.orders;
            orders1.addAll(orders);
            ordersAdapter.a_4.b();
        }
    }

    @Override
    public void setTabBadge(int tabIndex, int badgeCount) {
        TabLayout.g_2 tabAt = ordersTab.g(tabIndex);
        View customView = tabAt.e;
        // Relies on the custom tab view set in onCreateView to hold tv_badge.
        TextView badge = customView.findViewById(R.id.tv_badge);
        if (badgeCount > 0) {
            badge.setVisibility(View.VISIBLE);
            // Counts above 99 are capped, e.g. 150 shows "99". Zero or negative hides the badge.
            String badgeText = badgeCount > 99 ? "99" : "" + badgeCount;
            badge.setText("" + badgeText);
        } else {
            badge.setVisibility(View.GONE);
        }
    }

    @Override
    public void removeOrder(OrderInfo order) {
        List<OrderInfo> orders = ordersAdapter.orders;
        // Removes by equality. If the order is not in the list, the list is unchanged.
        orders.remove(order);
        ordersAdapter.a_4.b();
    }

    @Override
    public boolean isOrderListEmpty() {
        return ordersAdapter.a() == 0;
    }

    @Override
    public void showEmptyPlaceholder() {
        ordersRecycler.setVisibility(View.GONE);
        noOrderHint.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideErrorLayout() {
        // Stops the spinner and hides the error overlay after a successful load.
        swipeRefreshLayout.setRefreshing(false);
        networkErrorLayout.setVisibility(View.GONE);
    }


}
