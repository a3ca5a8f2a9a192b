/*
 * Shows one page of bargain orders, filtered to a single status by the type given at construction,
 * and lets the store move orders between these lists. Reloads on resume, on pull to refresh and on
 * broadcasts replace the adapter's list from page one, ten orders per page. Scrolling to the end
 * appends the next page. A status tap from the adapter posts the change, refreshes this list and
 * broadcasts the target type so the fragment for that status reloads itself. The receiver lives
 * from onCreate to onDestroy, while the views and adapter are rebuilt in onCreateView.
 */
package com.selbevio.retail.delivery.ui.groupbuying.bargain;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.common.ApiUrls;
import com.google.gson.JsonObject;
import com.belbevan.http.Ok;
import com.belbevan.http.OkErr;
import com.selbevio.retail.delivery.R;
import app.delivery.auth.TokenExpiredHandler;
import app.delivery.bargain.model.BargainOrder;
import com.selbevio.retail.delivery.ui.groupbuying.model.BargainOrderEntity;
import com.selbevio.retail.delivery.ui.mine.model.AddProductEntity;
import app.widget.EndlessScrollListener;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;
import java.util.List;

public class BargainOrderItemListFragment extends Fragment implements BargainOrderItemAdapter.ChangeOrderStateListener {


    /**
     * List types; each one is mapped to an order status in loadOrders.
     */
    static final int ORDER_UNDELIVERED = 0;
    static final int ORDER_NOTIFY = 1;
    static final int ORDER_TAKEN = 2;
    static final int ORDER_DONE = 3;

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({ORDER_UNDELIVERED, ORDER_NOTIFY, ORDER_TAKEN, ORDER_DONE})
    public @interface BargainOrderType {

    }

    /**
     * Created anew in each fresh onCreateView, with this fragment as its status listener.
     */
    public BargainOrderItemAdapter adapter;

    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.order_list_view)
    public RecyclerView orderListView;
    /**
     * A second pull-to-refresh container that holds the empty-list hint, so the user can also
     * reload from the empty state.
     */
    @BindView(R.id.no_order_hint_layout)
    public SwipeRefreshLayout noOrderHintLayout;
    @BindView(R.id.network_error_layout)
    public View networkErrorLayout;

    /**
     * The last page requested. Every reload resets it to 1 and each load-more increases it.
     */
    public int pageNo = 1;
    /**
     * One of the BargainOrderType codes, read back from the arguments in onCreate.
     */
    public int orderType;

    /**
     * Holds the inflated root weakly. onDestroyView clears it, so a view thrown away by the
     * fragment manager is inflated and bound again rather than reused.
     */
    public WeakReference<View> viewReference;

    public BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("com.selbevio.retail.update.bargainlist")) {
                // A missing type extra reads as 0, which matches only the ORDER_UNDELIVERED list.
                int updateToType = intent.getIntExtra("type", 0);
                if (updateToType == orderType) {
                    reloadOrders();
                }
            }
        }
    };

    /** Used by the system when it recreates the page; onCreate then restores the type. */
    public BargainOrderItemListFragment() {
    }

    /**
     * Storing the type in the arguments lets onCreate restore it when the system recreates the
     * fragment through the no-argument constructor.
     */
    public BargainOrderItemListFragment(int type) {
        orderType = type;
        Bundle args = new Bundle();
        args.putInt("orderType", type);
        setArguments(args);
    }

    public void loadOrders(int orderType, boolean isReload, boolean showProgress) {
        JsonObject params = new JsonObject();

        // Any other type adds no status filter to the query.
        switch (orderType) {
            case ORDER_UNDELIVERED:
                params.addProperty("status", "undeliver");
                break;
            case ORDER_NOTIFY:
                params.addProperty("status", "nonotice");
                break;
            case ORDER_TAKEN:
                params.addProperty("status", "unpicked");
                break;
            case ORDER_DONE:
                params.addProperty("status", "done");
                break;
        }

        // Assigns and sends in one step. A reload sends 1, while a load-more increases first, so
        // after a reload the next scroll load asks for page 2, then page 3.
        params.addProperty("page_no", isReload ? (pageNo = 1) : ++pageNo);
        params.addProperty("page_size", 10);

        // Each callback stops both refresh spinners. showProgress is passed along unchanged as the
        // last argument.
        Ok.get(ApiUrls.buildUrl("store/orders/query", params), new
                TokenExpiredHandler<BargainOrderEntity>(
                getActivity()) {
                    /**
                     * 失败回调.
                     */
                    @Override
                    public void fail(OkErr err) {
                        // On failure both containers are hidden and only the network error view
                        // remains. Its reload view is wired to loadOrders in the view binding.
                        noOrderHintLayout.setRefreshing(false);
                        swipeRefreshLayout.setRefreshing(false);
                        noOrderHintLayout.setVisibility(View.GONE);
                        swipeRefreshLayout.setVisibility(View.GONE);
                        networkErrorLayout.setVisibility(View.VISIBLE);
                    }

                    /**
                     * 正确回调.
                     */
                    @Override
                    public void succ(BargainOrderEntity result) {
                        swipeRefreshLayout.setRefreshing(false);
                        noOrderHintLayout.setRefreshing(false);
                        swipeRefreshLayout.setVisibility(View.VISIBLE);

                        // A non-zero code leaves the list as it was, but the error view is still
                        // hidden below.
                        if (result.code == 0) {
                            if (isReload) {
                                // On reload, missing data or an empty page shows the hint instead
                                // of the list. Otherwise the page replaces the adapter's contents.
                                if (result.data == null) {
                                    noOrderHintLayout.setVisibility(View.VISIBLE);
                                    orderListView.setVisibility(View.GONE);
                                } else {
                                    if (result.data.orders == null || result.data.orders.size() <= 0) {
                                        noOrderHintLayout.setVisibility(View.VISIBLE);
                                        orderListView.setVisibility(View.GONE);
                                    } else {
                                        adapter.orders.clear();
                                        adapter.orders.addAll(result.data.orders);
                                        adapter.notifyDataSetChanged();

                                        orderListView.setVisibility(View.VISIBLE);
                                        noOrderHintLayout.setVisibility(View.GONE);
                                    }
                                }
                            } else if (result.data != null) {
                                List<BargainOrder> orders = result.data.orders;
                                if (orders != null && orders.size() != 0) {
                                    adapter.orders.addAll(orders);
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        }

                        networkErrorLayout.setVisibility(View.GONE);
                    }
                }, showProgress);
    }

    public void reloadOrders() {
        loadOrders(orderType, true, false);
    }

    /**
     * 订单状态变更.
     *
     * @param order order
     * @param index index
     * @param state state
     */
    @Override
    public void onOrderStateChange(BargainOrder order, int index, int state) {
        // Only ORDER_NOTIFY and ORDER_TAKEN map to an action type. Any other state posts the order
        // id with no type.
        long orderId = order.order_id;
        JsonObject params = new JsonObject();
        params.addProperty("order_id", orderId);

        switch (state) {
            case ORDER_NOTIFY:
                params.addProperty("type", "notice_pickup");
                break;
            case ORDER_TAKEN:
                params.addProperty("type", "confirm_pickup");
                break;
        }

        String url = ApiUrls.buildUrl("store/orders/maintain");
        Ok.post(url, params.toString(),
                new TokenExpiredHandler<AddProductEntity>(getActivity()) {
                    @Override
                    public void fail(OkErr err) {
                        ApiUrls.showToast(err.msg);
                    }

                    @Override
                    public void succ(AddProductEntity result) {
                        int code = result.code;
                        if (code == 0) {
                            // The index was captured when the row was bound, so it is
                            // range-checked before removal. The reload right after replaces the
                            // list from page one anyway.
                            if (index < adapter.orders.size() && index >= 0) {
                                adapter.orders.remove(index);
                                adapter.notifyItemRemoved(index);
                            }
                            reloadOrders();

                            // Notifies the list the order moved to: ORDER_TAKEN after a notice,
                            // ORDER_DONE (which also lists picked orders) after a pickup.
                            Intent intent = new Intent("com.selbevio.retail.update.bargainlist");
                            intent.putExtra("type", state == ORDER_TAKEN ? ORDER_DONE : ORDER_TAKEN);
                            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);

                        }

                    }
                }, true);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws IllegalStateException when no arguments were set, so the
        // fragment must be created through the one-argument constructor or be given an equivalent
        // "orderType" argument.
        orderType = requireArguments().getInt("orderType");
        // Registered here and unregistered in onDestroy, so the receiver keeps listening while the
        // view is torn down and rebuilt.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(updateReceiver, new IntentFilter("com.selbevio.retail.update.bargainlist"));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view;

        // Everything is inflated and wired only when no live cached view exists. Otherwise the
        // cached root is returned as it is, with its adapter and listeners.
        if (viewReference == null || viewReference.get() == null) {

            view = inflater.inflate(R.layout.fragment_order_list, container, false);
            ButterKnife.bind(this, view);
            viewReference = new WeakReference<>(view);

            DividerItemDecoration itemDec = new DividerItemDecoration(getContext(),
                    DividerItemDecoration.VERTICAL);
            itemDec.setDrawable(getResources().getDrawable(R.drawable.order_list_divider));

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            adapter = new BargainOrderItemAdapter(getActivity());
            adapter.orderStateListener = this;
            noOrderHintLayout.setOnRefreshListener(() -> reloadOrders());
            swipeRefreshLayout.setOnRefreshListener(() -> reloadOrders());
            orderListView.setAdapter(adapter);
            orderListView.addItemDecoration(itemDec);
            orderListView.setLayoutManager(linearLayoutManager);
            // Load-more calls pass isReload as false, so each one increases pageNo and appends.
            orderListView.addOnScrollListener(new EndlessScrollListener(linearLayoutManager) {
                @Override
                public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                    loadOrders(orderType, false, false);
                }
            });

        } else {
            view = viewReference.get();
        }

        Log.e("fragment", "create" + orderType);

        return view;
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(updateReceiver);

    }

    @Override
    public void onDestroyView() {
        if (viewReference != null && viewReference.get() != null) {
            viewReference.clear();
            viewReference = null;
        }

        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page one on every resume, without a progress indicator, so returning to the
        // screen drops the pages loaded by scrolling.
        loadOrders(orderType, true, false);
    }
}
