/*
 * Shows one tab of purchase orders, either new (status init) or received (status done), as a
 * swipe-refreshable, endlessly scrolling list. onCreateView builds the view once and triggers
 * reloadFirstPage. Pull to refresh, the error screen's reload button and the update broadcast also
 * reload page one, while scrolling to the end fetches pageNo + 1. loadOrders builds the request,
 * and its callback rewrites or extends adapter.orders, inserting a header row before each new day
 * unless grouping is off. Tapping received on a new order posts a confirm request, removes the row
 * and broadcasts an update that the received tab listens for, so that tab reloads.
 */
package com.selbevio.retail.delivery.ui.groupbuying.purchase;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonObject;
import com.belbevan.http.Ok;
import com.belbevan.http.OkErr;
import com.selbevio.retail.delivery.R;
import com.selbevio.retail.delivery.ui.groupbuying.model.PurchaseOrderEntity;
import com.selbevio.retail.delivery.ui.mine.model.AddProductEntity;

import app.delivery.auth.TokenExpiredHandler;
import app.delivery.bargain.model.SupplierOrder;
import app.common.ApiUrls;
import app.widget.EndlessScrollListener;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 采购单条目列表。
 */
public class PurchaseOrderItemListFragment extends Fragment implements PurchaseOrderItemAdapter.OrderReceivedListener{

    /**
     * Weak cache of the inflated root; onDestroyView drops it, so each new view lifecycle inflates
     * and wires a fresh root.
     */
    public WeakReference<View> rootViewRef;

    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.order_list)
    public RecyclerView orderListView;

    @BindView(R.id.no_order_hint_layout)
    public View noOrderHintLayout;

    @BindView(R.id.network_error_layout)
    public View networkErrorLayout;

    /**
     * Set by the two-argument constructor and again in onCreate, so it is also available after
     * system recreation.
     */
    public Context context;

    public PurchaseOrderItemAdapter adapter;

    /**
     * Last page actually loaded; it moves only when a response brings at least one order.
     */
    public int pageNo = 1;

    public static final int NEW = 0;

    public static final int RECEIVED = 1;

    /**
     * Either NEW or RECEIVED; it picks the status filter, the grouping, and whether the update
     * broadcast is listened for.
     */
    public int orderType;

    @Retention(RetentionPolicy.SOURCE)
    @IntDef(value = {NEW, RECEIVED})
    public @interface OrderType {}

    /** Used by the system when it recreates the page; onCreate then restores type and context. */
    public PurchaseOrderItemListFragment() {
    }

    /**
     * Stores orderType in the arguments too, because onCreate reads it back from there and
     * overwrites the field.
     */
    public PurchaseOrderItemListFragment(@OrderType int orderType, Context context) {
        this.orderType = orderType;
        this.context = context;
        Bundle args = new Bundle();
        args.putInt("orderType", orderType);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orderType = requireArguments().getInt("orderType");
        context = requireContext();
    }

    /**
     * Registered only for the RECEIVED tab; each update broadcast reloads page one.
     */
    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            reloadFirstPage();
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView;

        // A still-cached root is returned without rebinding or reloading.
        if (rootViewRef != null && rootViewRef.get() != null) {
            rootView = rootViewRef.get();
        } else {
            rootView = inflater.inflate(R.layout.purchase_order_item_list, container, false);
            ButterKnife.bind(this, rootView);
            rootViewRef = new WeakReference<>(rootView);

            int orientation = DividerItemDecoration.VERTICAL;
            DividerItemDecoration itemDecoration = new DividerItemDecoration(context, orientation);
            Drawable divider = getResources().getDrawable(R.drawable.divider_horizontal_8dp_color_f5f5f5_dark);
            itemDecoration.setDrawable(divider);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            // The fragment is the adapter's received listener, so taps on an order's received
            // button reach onOrderReceived.
            adapter = new PurchaseOrderItemAdapter(getActivity());
            adapter.orderReceivedListener = this;

            swipeRefreshLayout.setOnRefreshListener(() -> reloadFirstPage());
            orderListView.setAdapter(adapter);
            orderListView.addItemDecoration(itemDecoration);
            orderListView.setLayoutManager(layoutManager);
            // The scroll listener's page number is ignored; loadOrders derives the next page from
            // pageNo.
            orderListView.addOnScrollListener(new EndlessScrollListener(layoutManager) {

                @Override
                public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                    loadOrders(orderType, false);
                }
            });

            // Received orders are listed without date headers and are refreshed whenever any
            // instance confirms an order.
            if (orderType == RECEIVED) {
                adapter.groupByDate = false;
                IntentFilter filter = new IntentFilter("com.selbevio.purchase.order.update");
                LocalBroadcastManager.getInstance(requireContext()).registerReceiver(receiver, filter);
            }

            reloadFirstPage();

        }
        Log.e("fragment", new StringBuilder("create").append(orderType)
                .toString());

        return rootView;
    }

    public final void reloadFirstPage() {
        loadOrders(orderType, true);
    }

    /**
     * A non-reload call asks for pageNo + 1, so with pageNo 3 the request is for page 4 at 10
     * orders per page. pageNo becomes 4 only if that page returns orders; otherwise the next
     * scroll asks for page 4 again.
     */
    public void loadOrders(@OrderType int orderType, final boolean reload) {
        JsonObject param = new JsonObject();
        // An orderType other than NEW or RECEIVED sends no status filter.
        switch (orderType) {
            case NEW:
                param.addProperty("status", "init");
                break;
            case RECEIVED:
                param.addProperty("status", "done");
                break;
        }
        int nextPage = reload ? 1 : pageNo + 1;
        param.addProperty("page_no", nextPage);
        int pageSize = 10;
        param.addProperty("page_size", pageSize);
        String url = ApiUrls.buildUrl("store/purchase_orders/query", param);
        Ok.get(url, new TokenExpiredHandler<PurchaseOrderEntity>(getActivity()) {
            @Override
            public void succ(PurchaseOrderEntity entity) {
                // Every successful callback, even one with a nonzero code, stops the refresh
                // spinner and shows the list container; the network error view is hidden at the
                // end.
                swipeRefreshLayout.setRefreshing(false);
                swipeRefreshLayout.setVisibility(View.VISIBLE);

                if (entity.code == 0) {
                    String lastDate = null;

                    // A reload replaces all rows. An empty or missing first page instead shows the
                    // no-order hint and leaves the old rows in the adapter.
                    if (reload) {
                        if (entity.data != null && entity.data.orders != null && entity.data.orders.size() > 0) {
                            List<SupplierOrder> orders = entity.data.orders;
                            adapter.orders.clear();
                            if (adapter.groupByDate) {
                                // a header row (p_order_id == -1) starts each new day
                                SimpleDateFormat format = new SimpleDateFormat("MM月dd日");
                                for (SupplierOrder order : orders) {
                                    // Days are compared as formatted month-day strings, so orders
                                    // from days A, A, B become header A, order, order, header B,
                                    // order.
                                    String date = format.format(new Date(order.created_at * 1000L));
                                    if (lastDate == null || !date.equals(lastDate)) {
                                        SupplierOrder header = new SupplierOrder();
                                        // -1 is the marker that getItemViewType treats as a
                                        // header; created_at is copied so the header can show the
                                        // day.
                                        header.p_order_id = -1L;
                                        header.created_at = order.created_at;
                                        adapter.orders.add(header);
                                        lastDate = date;
                                    }
                                    adapter.orders.add(order);
                                }
                            } else {
                                adapter.orders.addAll(orders);
                            }
                            adapter.notifyDataSetChanged();
                            pageNo = nextPage;

                            orderListView.setVisibility(View.VISIBLE);
                            noOrderHintLayout.setVisibility(View.GONE);
                        } else {
                            noOrderHintLayout.setVisibility(View.VISIBLE);
                            orderListView.setVisibility(View.GONE);
                        }
                    } else if (entity.data != null) {
                        List<SupplierOrder> orders = entity.data.orders;
                        if (orders != null && orders.size() != 0) {
                            if (adapter.groupByDate) {
                                SimpleDateFormat format = new SimpleDateFormat("MM月dd日");
                                // When grouping, the last row already shown seeds lastDate, so a
                                // page that continues the same day adds no duplicate header.
                                int size = adapter.orders.size();
                                if (size > 0) {
                                    lastDate = format.format(new Date(adapter.orders.get(size - 1).created_at * 1000L));
                                }
                                for (SupplierOrder order : orders) {
                                    String date = format.format(new Date(order.created_at * 1000L));
                                    if (lastDate == null || !date.equals(lastDate)) {
                                        SupplierOrder header = new SupplierOrder();
                                        header.p_order_id = -1L;
                                        header.created_at = order.created_at;
                                        adapter.orders.add(header);
                                        lastDate = date;
                                    }
                                    adapter.orders.add(order);
                                }
                            } else {
                                adapter.orders.addAll(orders);
                            }
                            adapter.notifyDataSetChanged();
                            pageNo = nextPage;
                        }
                    }
                }
                networkErrorLayout.setVisibility(View.GONE);
            }

            @Override
            public void fail(OkErr err) {
                // A failed request hides both the list container and the no-order hint and shows
                // only the network error view, whose reload button reloads page one.
                swipeRefreshLayout.setRefreshing(false);
                noOrderHintLayout.setVisibility(View.GONE);
                swipeRefreshLayout.setVisibility(View.GONE);
                networkErrorLayout.setVisibility(View.VISIBLE);
            }
        }, true);
    }

    @Override
    public void onDestroyView() {
        if (rootViewRef != null && rootViewRef.get() != null) {
            rootViewRef.clear();
            rootViewRef = null;
        }
        super.onDestroyView();
    }

    /**
     * Posts a confirm_receive request for the tapped order with empty remarks; nothing changes
     * locally until the server answers with code 0.
     */
    @Override
    public void onOrderReceived(SupplierOrder order, int position) {
        long p_order_id = order.p_order_id;

        JsonObject param = new JsonObject();
        param.addProperty("p_order_id", p_order_id);
        param.addProperty("type", "confirm_receive");
        param.addProperty("remarks", "");
        String url = ApiUrls.buildUrl("store/purchase_orders/maintain");
        TokenExpiredHandler<AddProductEntity> handler = new TokenExpiredHandler<AddProductEntity>(getActivity()) {
            @Override
            public void fail(OkErr err) {
                // On failure only a toast with the error message is shown, and the list is left as
                // it is.
                ApiUrls.showToast(err.msg);
            }

            @Override
            public void succ(AddProductEntity entity) {
                if (entity.code == 0) {
                    // The row is removed only for a position above 0 and below the list size,
                    // which also skips RecyclerView's NO_POSITION of -1 when the row has already
                    // left the adapter.
                    if (position < adapter.orders.size() && position > 0) {
                        adapter.orders.remove(position);
                        adapter.notifyItemRemoved(position);
                    }

                    // The broadcast reaches the RECEIVED tab's receiver, which reloads its first
                    // page so that it fetches the updated list.
                    Intent intent = new Intent("com.selbevio.purchase.order.update");
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                }
            }
        };
        Ok.post(url, param.toString(), handler, true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only for RECEIVED, matching the registration in onCreateView.
        if (orderType == RECEIVED) {
            LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(receiver);
        }
    }
}
