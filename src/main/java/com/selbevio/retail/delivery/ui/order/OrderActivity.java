/*
 * Shows orders in five status tabs for a chosen time range and keeps the list, the tab badges and
 * the statistics in step through an OrderPresenter. Tab selection, pull-to-refresh, scrolling to
 * the end, resuming, a newly picked date range and three local broadcasts each call the presenter
 * with startTime and endTime in seconds. The presenter answers through the view methods below,
 * such as showOrders, clearOrders, setTabBadge and showError, and the adapter's orders list is the
 * one list they all change. The range is read from and written to ApiUrls prefs in milliseconds,
 * and it is set in onCreate before the first tab selection.
 */
package com.selbevio.retail.delivery.ui.order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.order.OrderInfo;

import app.widget.EndlessScrollListener;

import com.google.android.material.tabs.TabLayout;
import com.belbevan.http.OkErr;
import com.selbevio.retail.delivery.R;
import com.selbevio.retail.delivery.base.BaseDarkActivity;

import app.common.ApiUrls;

import java.util.List;

public class OrderActivity extends BaseDarkActivity implements OrderContract.IOrderView {

    /**
     * Labels in tab position order; position i maps to the status loaded in onTabSelected (0 INIT,
     * 1 PROCESSING, 2 SUCCESS, 3 CANCEL, 4 REFUSE). onCreate indexes this array by tab position,
     * so the layout must not have more than five tabs.
     */
    public static final String tabTitles[] = {"待接单", "进行中", "已完成","消费者已取消","店铺已取消"};

    @BindView(R.id.title_text)
    public TextView titleText;
    @BindView(R.id.orders_tab)
    public TabLayout ordersTab;
    @BindView(R.id.orders_recycler)
    public RecyclerView ordersRecycler;
    @BindView(R.id.no_order_hint)
    public View noOrderHintView;
    @BindView(R.id.network_error_layout)
    public View networkErrorLayout;
    @BindView(R.id.date_week)
    public CheckedTextView dateInTwoDays;
    @BindView(R.id.date_custom)
    public CheckedTextView customDate;
    @BindView(R.id.orders_refresh)
    public SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Created in onCreate before any listener or adapter that calls it is attached.
     */
    public OrderContract.IOrderPresenter presenter;

    /**
     * Its orders list is cleared, filled and trimmed directly by the view methods below, each
     * change followed by notifyDataSetChanged.
     */
    public OrderItemAdapter adapter;
    /**
     * Bounds of the current range in seconds, passed to every presenter call; set from prefs in
     * onCreate, by onDateRangePicked and by the date chip clicks in the binding class.
     */
    public long startTime;
    public long endTime;

    /**
     * Only the three actions added to the filter in onCreate reach this receiver, and it stays
     * registered until onDestroy.
     */
    public BroadcastReceiver orderReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                // A new order refreshes stats and the INIT list, then jumps to tab 0; if tab 0 was
                // not already selected, that selection fires onTabSelected, which loads INIT and
                // refreshes stats a second time.
                case "delivery.action.order.new":
                    presenter.refreshStats(startTime, endTime);
                    presenter.loadOrdersByStatus("INIT", true, startTime, endTime);
                    selectTab(0);
                    break;
                // A cancellation selects tab 1 before loading PROCESSING, so when the tab actually
                // changes the PROCESSING list is requested twice.
                case "delivery.action.order.cancel":
                    presenter.refreshStats(startTime, endTime);
                    selectTab(1);
                    presenter.loadOrdersByStatus("PROCESSING", true, startTime, endTime);
                    break;
                // Reloads through loadOrders, which takes no status here, and leaves the selected
                // tab as it is.
                case "delivery.update.order.list":
                    presenter.refreshStats(startTime, endTime);
                    presenter.loadOrders(true, startTime, endTime);
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_activity);
        // Fills the @BindView fields, so it must run before any of them is touched below.
        ButterKnife.bind(this);

        presenter = new OrderPresenter(this, this);

        titleText.setText("全部订单");
        // Tab to open on start, taken from the launching intent; a missing extra means tab 0. It
        // must be a valid tab index, because selectTab dereferences getTabAt.
        int page = getIntent().getIntExtra("page", 0);

        // Gives each tab an inflated custom view whose tab_title and badge children the listener
        // and setTabBadge look up later. The local titleText shadows the field and is the tab's
        // own label.
        for (int i = 0; i < ordersTab.getTabCount(); i ++) {
            View rootView = LayoutInflater.from(this).inflate(R.layout.tab_layout,null);
            TextView titleText = rootView.findViewById(R.id.tab_title);
            titleText.setText(tabTitles[i]);

            TabLayout.Tab tab = ordersTab.getTabAt(i);
            tab.setCustomView(rootView);

            // The start tab is bolded by hand here because the selection listener is not attached
            // yet.
            if (i == page) titleText.setTypeface(null, Typeface.BOLD);
        }
        ordersTab.setSmoothScrollingEnabled(true);
        // Styles the labels and loads the list for the selected tab; both callbacks read the
        // custom view set above, so a tab without one would throw.
        TabLayout.OnTabSelectedListener listener = new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                //设置未选中样式,改变字体颜色,字体粗细
                View rootView = tab.getCustomView();

                TextView text = rootView.findViewById(R.id.tab_title);
                text.setTextColor(rootView.getContext().getResources().getColor(R.color.gray_text));
                text.setTypeface(null, Typeface.NORMAL);
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int index = tab.getPosition();
                //设置选中样式,改变字体颜色,字体粗细
                View rootView = tab.getCustomView();

                TextView text = rootView.findViewById(R.id.tab_title);
                text.setTypeface(null, Typeface.BOLD);
                text.setTextColor(rootView.getContext().getResources().getColor(R.color.colorPrimary));

                // Position to status, in the same order as tabTitles; a position beyond 4 loads no
                // list but still refreshes the stats below.
                switch (index) {
                    case 0:
                        //待接单
                        presenter.loadOrdersByStatus("INIT", true, startTime, endTime);
                        break;
                    case 1:
                        //进行中
                        presenter.loadOrdersByStatus("PROCESSING", true, startTime, endTime);
                        break;
                    case 2:
                        presenter.loadOrdersByStatus("SUCCESS", true, startTime, endTime);
                        break;
                    case 3:
                        presenter.loadOrdersByStatus("CANCEL", true, startTime, endTime);
                        break;
                    case 4:
                        presenter.loadOrdersByStatus("REFUSE", true, startTime, endTime);
                        break;
                }
                // Runs for every selection, after the list request.
                presenter.refreshStats(startTime, endTime);
            }
        };
        ordersTab.addOnTabSelectedListener(listener);

        // Reads the theme's listDivider and logs a warning when it is not set; the TypedArray is
        // recycled right after reading, as the framework requires.
        TypedArray a = obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        Drawable divider = a.getDrawable(0);
        if(divider == null)
            Log.w("DividerItem", "@android:attr/listDivider was not set in the theme used for this DividerItemDecoration. Please set that attribute all call setDrawable()");
        a.recycle();

        Drawable mDivider = getResources().getDrawable(R.drawable.inset_divider);
        if ( mDivider == null)
            throw new IllegalArgumentException("Drawable cannot be null.");

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        // Replaced by the listener set at the end of onCreate.
        swipeRefreshLayout.setOnRefreshListener(() -> presenter.loadOrders(true, startTime, endTime));

        adapter = new OrderItemAdapter(this, presenter);

        ordersRecycler.setAdapter(adapter);
        ordersRecycler.setLayoutManager(layoutManager);
        // Near the end of the list this calls loadOrders with false, unlike the refresh paths,
        // which pass true for a full reload.
        ordersRecycler.addOnScrollListener(new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                presenter.loadOrders(false, startTime, endTime);
            }
        });


        // The range is set before selectTab(page), so a load triggered by the selection uses
        // the range picked earlier (kept in the prefs in ms), else today's, rather than zeros.
        startTime = ApiUrls.getLong("delivery.order.picker.start", ApiUrls.startOfDay() * 1000) / 1000;
        // Integer division drops the fraction: a stored end of 1,700,000,000,500 ms gives
        // 1,700,000,000 s.
        endTime = ApiUrls.getLong("delivery.order.picker.end", System.currentTimeMillis()) / 1000;

        // Selecting the start tab loads its list through onTabSelected, unless it is already
        // selected, in which case only the empty reselect callback runs and onResume does the
        // loading.
        selectTab(page);
        // Moves the tab indicator to the start tab.
        ordersTab.setScrollPosition(page, 0, true, true);

        IntentFilter filter = new IntentFilter();
        filter.addAction("delivery.action.order.new");
        filter.addAction("delivery.action.order.cancel");
        filter.addAction("delivery.update.order.list");
        // Registered here and unregistered in onDestroy, so the broadcasts reach this activity for
        // its whole lifetime, even while it is paused.
        LocalBroadcastManager.getInstance(this).registerReceiver(orderReceiver, filter);

        //自定义时间
        long start = ApiUrls.getLong("delivery.order.picker.start", 0);
        long end = ApiUrls.getLong("delivery.order.picker.end", 0);
        // Zero is the default for a key never stored, so the custom chip is checked and labelled
        // only when both ends were saved by onDateRangePicked; otherwise the chips keep their
        // layout state.
        if (start != 0 && end != 0) {
            customDate.setChecked(true);
            dateInTwoDays.setChecked(false);
            customDate.setText(ApiUrls.formatDate(start) + " - " + ApiUrls.formatDate(end));
        }

        // SwipeRefreshLayout keeps a single refresh listener, so this replaces the earlier one and
        // a pull now refreshes the stats as well as the list.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.refreshStats(startTime, endTime);
                presenter.loadOrders(true, startTime, endTime);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate; without it the manager would keep this finished
        // activity and still deliver to it.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(orderReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads the selected tab's list.
        presenter.loadOrders(true, startTime, endTime);
        // On first start this follows onCreate, so the list load above can repeat one that
        // selecting the start tab already made.
        presenter.refreshStats(startTime, endTime);
    }

    /**
     * start and end arrive in milliseconds and are kept as seconds, for example 86,400,000 ms
     * becomes 86,400 s. The prefs store the raw milliseconds.
     */
    public void onDateRangePicked(long start, long end) {
        startTime = start / 1000;
        endTime = end / 1000;

        // Loads with the new seconds first; the raw milliseconds are then saved so that the next
        // onCreate and the custom chip's picker start from this range.
        presenter.loadOrders(true, startTime, endTime);
        presenter.refreshStats(startTime, endTime);

        ApiUrls.putLong("delivery.order.picker.start", start);
        ApiUrls.putLong("delivery.order.picker.end", end);

        // The label is formatted from the millisecond values, the same form onCreate reads back.
        customDate.setText(ApiUrls.formatDate(start) + " - " + ApiUrls.formatDate(end));
    }


    /**
     * Shows unreadNum on the tab's badge, capped at 99: 5 shows "5", 150 shows "99", and 0 or less
     * hides the badge. tabId must be a tab index, since getTabAt returns null otherwise.
     */
    @Override
    public void setTabBadge(int tabId, int unreadNum) {
        TabLayout.Tab tab = ordersTab.getTabAt(tabId);
        TextView badge = tab.getCustomView().findViewById(R.id.badge);
        if (unreadNum <= 0) {
            badge.setVisibility(View.GONE);
        } else {
            badge.setVisibility(View.VISIBLE);
            badge.setText(""+(unreadNum > 99 ? 99 : unreadNum));
        }
    }


    /**
     * Redraws the whole list from adapter.orders without changing it.
     */
    @Override
    public void notifyOrdersChanged() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Empties the list in place; the empty hint and the list's visibility are left as they were.
     */
    @Override
    public void clearOrders() {
        adapter.orders.clear();
        adapter.notifyDataSetChanged();
    }

    /**
     * Judges emptiness from the adapter's item count.
     */
    @Override
    public boolean isOrderListEmpty() {
        return adapter.getItemCount() == 0;
    }

    /**
     * Stops the refresh spinner first, then hands the error and the error layout to
     * showNetworkError from the base activity.
     */
    @Override
    public void showError(OkErr error) {
        swipeRefreshLayout.setRefreshing(false);
        showNetworkError(error, networkErrorLayout);
    }

    /**
     * Hides the list and shows the no-order hint; showEmptyPlaceholder below does the same two
     * steps.
     */
    @Override
    public void showEmptyState() {
        ordersRecycler.setVisibility(View.GONE);
        noOrderHintView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmptyPlaceholder() {
        ordersRecycler.setVisibility(View.GONE);
        noOrderHintView.setVisibility(View.VISIBLE);

    }


    /**
     * Selecting the current tab again only fires onTabReselected, which does nothing here, so no
     * load follows; selecting another tab loads through onTabSelected.
     */
    @Override
    public void selectTab(int tabId) {
        ordersTab.getTabAt(tabId).select();
    }

    /**
     * Both bounds are in seconds.
     */
    @Override
    public long getStartTime() {
        return startTime;
    }

    @Override
    public long getEndTime() {
        return endTime;
    }

    /**
     * Shows the list, hides the hint and stops the spinner. A full re-request replaces the rows
     * and otherwise the new rows are appended: with 20 shown and 5 received, a full request leaves
     * 5 and an append leaves 25.
     */
    @Override
    public void showOrders(List<OrderInfo> orders, boolean isFullReRequest) {
        noOrderHintView.setVisibility(View.GONE);
        ordersRecycler.setVisibility(View.VISIBLE);
        swipeRefreshLayout.setRefreshing(false);
        if (isFullReRequest) {
            adapter.orders.clear();
            adapter.orders.addAll(orders);
            adapter.notifyDataSetChanged();
        } else {
            adapter.orders.addAll(orders);
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * List.remove drops the first entry equal to order; an order not in the list leaves it
     * unchanged, but the list still redraws.
     */
    @Override
    public void removeOrder(OrderInfo order) {
        adapter.orders.remove(order);
        adapter.notifyDataSetChanged();
    }

    /**
     * Stops the spinner and hides the error layout.
     */
    @Override
    public void hideErrorLayout() {
        swipeRefreshLayout.setRefreshing(false);
        networkErrorLayout.setVisibility(View.GONE);
    }
}
