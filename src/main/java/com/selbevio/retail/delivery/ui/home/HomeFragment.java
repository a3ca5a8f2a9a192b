/*
 * Runs the home screen: a store header, today's statistics and a four-tab order list. The selected
 * tab position maps to a status string ("INIT", "PROCESSING", "SUCCESS", "FAIL"), and
 * reloadOrderList asks OrderPresenter for that status. The presenter answers through the
 * IOrderView methods below, which edit the adapter's shared orders list, tab badges and empty or
 * error views. Local broadcasts about new or cancelled orders refresh counts and the list. In the
 * foreground they also open the order detail; in the background they record pendingOrderId so that
 * onResume reloads. onCreateView must run before onActivityCreated, onResume or any broadcast,
 * because those use orderPresenter and the bound views it sets up.
 */
package com.selbevio.retail.delivery.ui.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.TypedArray;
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

import app.common.ApiUrls;
import com.google.gson.JsonObject;

import java.util.List;

public class HomeFragment extends ErrorAwareFragment implements OrderContract.IOrderView {

    /**
     * Index i of the tab loop in onCreateView reads this array, so it needs at least as many
     * entries as ordersTab has tabs. Its order must match the position-to-status switch in
     * reloadOrderList.
     */
    public static final String[] tabTitles = new String[]{"待接订单", "进行中", "已完成", "拒绝/取消"};
    @BindView(R.id.swipe_refresh) public SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.order_list)
    public RecyclerView ordersRecycler;
    @BindView(R.id.orders_tab) public TabLayout ordersTab;
    @BindView(R.id.no_order_hint_layout) public View noOrderHint;
    @BindView(R.id.orders_today) public TextView ordersToday;
    @BindView(R.id.turnover_today) public TextView turnoverToday;
    @BindView(R.id.home_banner) public Banner homeBanner;
    @BindView(R.id.store_location) public TextView storeLocation;
    @BindView(R.id.store_icon) public ImageView storeImage;
    @BindView(R.id.store_name) public TextView storeName;
    @BindView(R.id.network_error_layout) public View networkErrorLayout;
    @BindView(R.id.header_layout) public AppBarLayout appBarLayout;
    @BindView(R.id.store_state) public TextView storeState;
    @BindView(R.id.bargain_orders_today) public TextView bargainOrdersText;
    @BindView(R.id.bargain_orders_layout) public ViewGroup bargainOrdersLayout;

    /**
     * Its orders list is the single list that showOrders, clearOrders and removeOrder change in
     * place before notifying the adapter.
     */
    private OrderItemAdapter ordersAdapter;
    /**
     * Holds the last non-null statistics received by loadStatistics. A failed or empty response
     * leaves the previous value.
     */
    private StatsData todayStatistics;
    /**
     * Holds the last AppBarLayout offset. 0 means the header is fully expanded; collapsing gives
     * negative values.
     */
    public int  verticalOffset = 0;
    /**
     * Order id received while the app was in the background. Nonzero means the list must be
     * reloaded on the next onResume, and 0 means nothing is pending.
     */
    private long pendingOrderId;

    /**
     * Created in onCreateView, so it is null before that. It is public because
     * HomeFragment_ViewBinding's reload click calls loadOrderCounts on it.
     */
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
     * Every handled action first refreshes the tab counts with loadOrderCounts(false), then
     * reloads a list with clearExisted true.
     */
    private BroadcastReceiver orderChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "delivery.action.order.new":
                    // A new order reloads the "INIT" list and moves to tab 0. If tab 0 was not
                    // already selected, select() fires onTabSelected, which reloads the current
                    // list and counts once more.
                    orderPresenter.loadOrderCounts(false);
                    orderPresenter.loadOrdersByStatus("INIT", true, 0, 0);
                    selectTab(0);
                    // In the foreground, a non-empty orderID extra opens OrderDetailActivity with
                    // the id parsed as a long. TextUtils.isEmpty only filters null and "", so a
                    // non-numeric id throws NumberFormatException here.
                    if (Utils.isAppForeground(getContext())) {
                        String oid = intent.getStringExtra("orderID");
                        if (!TextUtils.isEmpty(oid)) {
                            Intent detailIntent = new Intent(getContext(), OrderDetailActivity.class);
                            detailIntent.putExtra("orderID", Long.parseLong(oid));
                            HomeFragment.this.startActivity(detailIntent);
                        }
                    } else {
                        String oid = intent.getStringExtra("orderID");
                        if (!TextUtils.isEmpty(oid)) {
                            // Only the latest id is kept. onResume reloads the list once and resets this
                            // to 0.
                            pendingOrderId = Long.parseLong(oid);
                        }
                    }
                    break;
                // A cancelled order mirrors the new-order case, but with tab 1 and the
                // "PROCESSING" status. Here the tab is selected before the explicit load.
                case "delivery.action.order.cancel":
                    orderPresenter.loadOrderCounts(false);
                    selectTab(1);
                    orderPresenter.loadOrdersByStatus("PROCESSING", true, 0, 0);
                    if (Utils.isAppForeground(getContext())) {
                        String oid = intent.getStringExtra("orderID");
                        if (!TextUtils.isEmpty(oid)) {
                            Intent detailIntent = new Intent(getContext(), OrderDetailActivity.class);
                            detailIntent.putExtra("orderID", Long.parseLong(oid));
                            HomeFragment.this.startActivity(detailIntent);
                        }
                    } else {
                        String oid = intent.getStringExtra("orderID");
                        if (!TextUtils.isEmpty(oid)) {
                            pendingOrderId = Long.parseLong(oid);
                        }
                    }
                    break;
                // Reloads whichever tab is selected, so this action does not change the visible
                // tab.
                case "delivery.update.order.list": {
                    orderPresenter.loadOrderCounts(false);
                    reloadOrderList(true);
                    break;
                }
            }
        }
    };

    /**
     * Stops the pull-to-refresh spinner before handing the error to the superclass's error view.
     * Otherwise the spinner keeps turning after a failed load.
     */
    @Override
    public void showError(OkErr error) {
        swipeRefreshLayout.setRefreshing(false);
        showErrorView(error, networkErrorLayout);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, view);

        // homeMode is set right after construction, before any load call reaches the presenter.
        orderPresenter = new OrderPresenter(this, getActivity());
        orderPresenter.homeMode = true;

        // The stored login token, or "" when none is saved, goes to ContextHttp before this
        // fragment makes any request.
        ContextHttp.setToken(ApiUrls.getString("delivery.login.token", ""));

        // onTabSelected gives the selected tab a bold orange title and reloads its list from
        // scratch plus the counts. onTabUnselected restores the normal style. A reselect does nothing.
        TabLayout.OnTabSelectedListener tabListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // The custom view and its R.id.tab text come from the loop below. The style
                // changes need a tab that has been given a custom view.
                View customView = tab.getCustomView();
                TextView tabTitle = customView.findViewById(R.id.tab);
                tabTitle.setTypeface(null, Typeface.BOLD);
                tabTitle.setTextColor(customView.getContext().getResources().getColor(R.color.theme_orange));
                reloadOrderList(true);
                orderPresenter.loadOrderCounts(false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                TextView tabTitle = customView.findViewById(R.id.tab);
                tabTitle.setTextColor(customView.getContext().getResources().getColor(R.color.text_normal));
                tabTitle.setTypeface(null, Typeface.NORMAL);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        };
        ordersTab.addOnTabSelectedListener(tabListener);

        // Gives each tab an inflated custom view titled from tabTitles. Tab 0 starts selected, so
        // it is bolded here to match the bold style onTabSelected gives a selected tab.
        for (int i = 0; i < ordersTab.getTabCount(); i++) {
            View tabView = LayoutInflater.from(getContext()).inflate(R.layout.tab_orders_view, null);
            TextView tabTitle = tabView.findViewById(R.id.tab);
            tabTitle.setText(tabTitles[i]);
            TabLayout.Tab tab = ordersTab.getTabAt(i);
            tab.setCustomView(tabView);
            if (i == 0) {
                tabTitle.setTypeface(null, Typeface.BOLD);
            }
        }

        // Divider setup: warns when the theme has no list divider and requires the divider drawable
        Context context = getContext();
        TypedArray attributes = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        if (attributes.getDrawable(0) == null) {
            Log.w("DividerItem",
                    "@android:attr/listDivider was not set in the theme used for this DividerItemDecoration. Please set that attribute all call setDrawable()");
        }
        attributes.recycle();
        if (getResources().getDrawable(R.drawable.home_order_divider) == null) {
            throw new IllegalArgumentException("Drawable cannot be null.");
        }

        // The same layout manager goes to the EndlessScrollListener below, which reads its scroll
        // positions to decide when to load more.
        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        ordersAdapter = new OrderItemAdapter(getContext(), orderPresenter);
        ordersRecycler.setAdapter(ordersAdapter);
        ordersRecycler.setLayoutManager(llm);

        IntentFilter filter = new IntentFilter();
        filter.addAction("delivery.action.order.new");
        filter.addAction("delivery.action.order.cancel");
        filter.addAction("delivery.update.order.list");

        // Registered here and unregistered in onDestroy. Only the three actions above reach the receiver.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(orderChangeReceiver, filter);

        // Swipe-to-refresh is enabled only at offset 0, the fully expanded header. Any negative
        // offset disables it. For example, at -40 a downward drag goes to the header instead of
        // starting a refresh.
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            HomeFragment.this.verticalOffset = verticalOffset;
            swipeRefreshLayout.setEnabled((verticalOffset == 0));
        });

        // The page and totalItemsCount arguments are not passed on. reloadOrderList(false)
        // requests the current tab's status without clearing, so showOrders appends the result to
        // the shown list.
        ordersRecycler.addOnScrollListener(new EndlessScrollListener(llm) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                reloadOrderList(false);
            }
        });

        // Pulling reloads counts and the current list from scratch. The spinner stops in
        // showOrders, showError or hideErrorLayout.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            orderPresenter.loadOrderCounts(false);
            reloadOrderList(true);
        });

        // Runs on every change to the store data, including each setValue from loadStoreInfo. The
        // value is cast to ShopInfo before use.
        viewModel.getStoreData().observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object data) {
                ShopInfo shopInfo = (ShopInfo) data;
                // An empty nickname or address shows a prompt text in place of the value.
                if (TextUtils.isEmpty(shopInfo.nickname))
                    storeName.setText("点击设置店铺名称");
                else
                    storeName.setText(shopInfo.nickname);
                // The Glide signature is built from imageTimestamp, so a new timestamp makes Glide
                // treat the same URL as a new image instead of serving the cached one. With no
                // image URL, the current picture is kept.
                if (!TextUtils.isEmpty(shopInfo.image)) {
                    requestOptions.signature(new ObjectKey(String.valueOf(shopInfo.imageTimestamp)));
                    Glide.with(getContext()).load(shopInfo.image).apply(requestOptions).into(storeImage);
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
                // The group-buy block is shown only when show_gbuy is exactly "1". Any other
                // string hides it.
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

    /**
     * First loads for the list, the counts and the store header. Today's statistics are not
     * fetched here; onResume fetches them.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        reloadOrderList(true);
        orderPresenter.loadOrderCounts(false);
        loadStoreInfo();
    }

    /**
     * Undoes the registration made in onCreateView. After this, order broadcasts no longer reach
     * this fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(orderChangeReceiver);
    }

    /**
     * Sends a GET to "online/store/get". On success it hides the error layout and publishes
     * response.data to the view model, and the observer in onCreateView fills the header. On
     * failure it shows the error view.
     */
    public final void loadStoreInfo() {
        Ok.get(ApiUrls.buildUrl("online/store/get"),
                new TokenExpiredHandler<ShopInfoResponse>(getActivity()) {

                    @Override
                    public void fail(OkErr err) {
                        showErrorView(err, networkErrorLayout);
                    }

                    @Override
                    public void succ(ShopInfoResponse response) {
                        networkErrorLayout.setVisibility(View.GONE);
                        viewModel.getStoreData().setValue(response.data);
                    }
                }, true);
    }

    /**
     * Fetches the sales total and order count, then the group-buy order quantity. Both use the
     * range from today 00:00 to now.
     */
    public final void loadStatistics() {
        // Both bounds are sent as strings in seconds. starttime is ApiUrls.startOfDay() and
        // endtime is the current millisecond time divided by 1000, so 5123 ms gives "5".
        JsonObject params = new JsonObject();
        params.addProperty("starttime", "" + ApiUrls.startOfDay());
        params.addProperty("endtime", "" + (System.currentTimeMillis() / 1000));
        Ok.get(ApiUrls.buildUrl("stat/online/overall", params),
                new TokenExpiredHandler<StatsResponse>(getActivity()) {

                    @Override
                    public void fail(OkErr err) {
                        showErrorView(err, networkErrorLayout);
                    }

                    @Override
                    public void succ(StatsResponse response) {
                        networkErrorLayout.setVisibility(View.GONE);
                        // With null data, the turnover and order-count texts keep their earlier
                        // values.
                        if (response.data != null) {
                            todayStatistics = response.data;
                            turnoverToday.setText(Utils.formatPrice(response.data.sales_amount));
                            ordersToday.setText("" + todayStatistics.orders_quantity);
                        }
                    }
                }, true);

        // A fresh params object is built for the second request. The two requests run
        // independently, and either success hides the error layout even if the other one failed.
        params = new JsonObject();
        params.addProperty("starttime", "" + ApiUrls.startOfDay());
        params.addProperty("endtime", "" + (System.currentTimeMillis() / 1000));
        Ok.get(ApiUrls.buildUrl("store/orders/overall", params),
                new TokenExpiredHandler<BargainOrdersEntity>(getActivity()) {

                    @Override
                    public void fail(OkErr err) {
                        showErrorView(err, networkErrorLayout);
                    }

                    @Override
                    public void succ(BargainOrdersEntity response) {
                        networkErrorLayout.setVisibility(View.GONE);
                        if (response.data != null) {
                            bargainOrdersText.setText("" + response.data.orders_qty);
                        }
                    }
                }, true);
    }

    /**
     * Statistics are refetched on each resume and counts are loaded with true. The list is
     * reloaded only when a background broadcast left a pending id, and resetting it to 0 first
     * means one resume handles it once.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadStatistics();
        orderPresenter.loadOrderCounts(true);
        if (pendingOrderId != 0) {
            pendingOrderId = 0;
            reloadOrderList(true);
        }
    }

    /**
     * Maps the selected tab position to a status and loads with zero start and end times. A
     * position outside 0 to 3, such as -1 with no tab selected, loads nothing. clearExisted true
     * replaces the list and false appends.
     */
    public final void reloadOrderList(boolean clearExisted) {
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

    /**
     * Hides the list and shows the no-order hint. showOrders reverses both visibilities.
     */
    @Override
    public void showEmptyState() {
        ordersRecycler.setVisibility(View.GONE);
        noOrderHint.setVisibility(View.VISIBLE);
    }

    @Override
    public void selectTab(int index) {
        ordersTab.getTabAt(index).select();
    }

    @Override
    public void notifyOrdersChanged() {
        ordersAdapter.notifyDataSetChanged();
    }

    /**
     * Empties the adapter's own list in place, so the adapter sees the change at once.
     */
    @Override
    public void clearOrders() {
        List<OrderInfo> orders = ordersAdapter.orders;
        orders.clear();
        ordersAdapter.notifyDataSetChanged();
    }

    /**
     * With clearExisted true the shown list is replaced by orders; otherwise orders are appended.
     * For example, 10 shown plus 10 arriving with false gives 20 rows. Either way the empty hint
     * is hidden and the spinner stopped.
     */
    @Override
    public void showOrders(List<OrderInfo> orders, boolean clearExisted) {
        noOrderHint.setVisibility(View.GONE);
        ordersRecycler.setVisibility(View.VISIBLE);
        swipeRefreshLayout.setRefreshing(false);
        if (clearExisted) {
            List<OrderInfo> shownOrders = ordersAdapter.orders;
            shownOrders.clear();
            shownOrders.addAll(orders);
            ordersAdapter.notifyDataSetChanged();
        } else {
            List<OrderInfo> shownOrders = ordersAdapter.orders;
            shownOrders.addAll(orders);
            ordersAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Counts above 99 are shown as "99", so 150 shows "99". A count of 0 or less hides the badge.
     * This reads the custom tab view set in onCreateView, so it needs that setup first.
     */
    @Override
    public void setTabBadge(int tabIndex, int badgeCount) {
        TabLayout.Tab tab = ordersTab.getTabAt(tabIndex);
        View customView = tab.getCustomView();
        TextView badge = customView.findViewById(R.id.tv_badge);
        if (badgeCount > 0) {
            badge.setVisibility(View.VISIBLE);
            String badgeText = badgeCount > 99 ? "99" : "" + badgeCount;
            badge.setText("" + badgeText);
        } else {
            badge.setVisibility(View.GONE);
        }
    }

    /**
     * List.remove(Object) drops the first element equal to order under OrderInfo.equals. When none
     * matches, the list is left unchanged but the adapter is still notified.
     */
    @Override
    public void removeOrder(OrderInfo order) {
        List<OrderInfo> orders = ordersAdapter.orders;
        orders.remove(order);
        ordersAdapter.notifyDataSetChanged();
    }

    /**
     * Reads the adapter's item count, so the answer reflects what is currently shown.
     */
    @Override
    public boolean isOrderListEmpty() {
        return ordersAdapter.getItemCount() == 0;
    }

    /**
     * Has the same effect as showEmptyState: list hidden, no-order hint visible.
     */
    @Override
    public void showEmptyPlaceholder() {
        ordersRecycler.setVisibility(View.GONE);
        noOrderHint.setVisibility(View.VISIBLE);
    }

    /**
     * Called when a load succeeds after an error. It stops the spinner and hides the network error
     * layout.
     */
    @Override
    public void hideErrorLayout() {
        swipeRefreshLayout.setRefreshing(false);
        networkErrorLayout.setVisibility(View.GONE);
    }


}
