/*
 * Declares an order list fragment that acts as OrderItemAdapter's button listener. Alongside it
 * sit an order-state enum, two network response handlers, a load-more scroll listener and a table
 * mapping each state to a case number. Each handler and the listener holds a fragment field and
 * passes null to its base constructor. OrderPageHandler inspects the orders list of an OrderEntity
 * response, and OrderActionHandler branches on the code of an AddProductEntity result.
 */
package com.selbevio.retail.delivery.ui.home;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belbevan.http.OkErr;
import com.selbevio.retail.delivery.ui.mine.model.AddProductEntity;
import com.selbevio.retail.delivery.ui.order.OrderItemAdapter;
import com.selbevio.retail.delivery.ui.order.model.OrderEntity;

import app.delivery.auth.TokenExpiredHandler;
import app.order.OrderInfo;
import app.widget.EndlessScrollListener;

import java.util.List;

public class OrderItemListFragment extends Fragment implements OrderItemAdapter.OrderButtonClickListener {

    @Override
    public void onOrderAction(int action, OrderInfo model) {
        throw null;
    }

    public static void resetOrderList() {
        throw null;
    }

    /**
     * Order states. OrderTypeCases maps them by name, so the declaration order can change without shifting its
     * case numbers.
     */
    public enum OrderType {
        INIT,
        PROCESSING,
        CANCELED,
        SUCCESS,
        USER_CANCELED,
        STORE_CANCELED;
    }

    /**
     * Receives one page of orders. A null or empty orders list leaves the fragment untouched; only
     * a non-empty page reaches the inner branch.
     */
    static class OrderPageHandler extends TokenExpiredHandler<OrderEntity> {
        public OrderItemListFragment fragment;

        @Override
        public void succ(OrderEntity body) {
            List<OrderInfo> newPage = body.data.orders;
            if (null != newPage) {
                if (newPage.size() > 0) {
                    throw null;
                }
            }
        }

        /**
         * Failed requests get no handling in either handler.
         */
        @Override
        public void fail(OkErr t) {
        }

        protected OrderPageHandler() {
            super(null);
        }
    }

    static class LoadMoreListener extends EndlessScrollListener {
        public OrderItemListFragment fragment;

        @Override
        public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
            // Each load-more call runs the static resetOrderList before anything else.
            OrderItemListFragment.resetOrderList();
            throw null;
        }

        protected LoadMoreListener() {
            super(null);
        }
    }

    static class OrderActionHandler extends TokenExpiredHandler<AddProductEntity> {
        public OrderItemListFragment fragment;

        @Override
        public void succ(AddProductEntity result) {
            // Only code 0 has a case, and it leaves right away; any other code also ends the
            // method with no action.
            switch (result.code) {
                case 0:
                    break;
            }
        }

        @Override
        public void fail(OkErr t) {
        }

        protected OrderActionHandler() {
            super(null);
        }
    }

    /**
     * Case numbers follow this table's own order, not the enum's. SUCCESS, declared fourth with
     * ordinal 3, gets case 6, while USER_CANCELED, ordinal 4, gets case 4.
     */
    static class OrderTypeCases {
        /**
         * Sized from values() so every ordinal has a slot. A slot never assigned stays 0, which
         * matches no case number.
         */
        public static final int[] CASE_NUMBERS = new int[OrderItemListFragment.OrderType.values().length];

        static {
            // Each assignment has its own catch. A constant missing at runtime raises
            // NoSuchFieldError and leaves only its own slot at 0, while the others still fill.
            try {
                CASE_NUMBERS[OrderItemListFragment.OrderType.INIT.ordinal()] = 1;
            } catch (NoSuchFieldError e) {
            }
            try {
                CASE_NUMBERS[OrderItemListFragment.OrderType.PROCESSING.ordinal()] = 2;
            } catch (NoSuchFieldError e) {
            }
            try {
                CASE_NUMBERS[OrderItemListFragment.OrderType.CANCELED.ordinal()] = 3;
            } catch (NoSuchFieldError e) {
            }
            try {
                CASE_NUMBERS[OrderItemListFragment.OrderType.USER_CANCELED.ordinal()] = 4;
            } catch (NoSuchFieldError e) {
            }
            try {
                CASE_NUMBERS[OrderItemListFragment.OrderType.STORE_CANCELED.ordinal()] = 5;
            } catch (NoSuchFieldError e) {
            }
            try {
                CASE_NUMBERS[OrderItemListFragment.OrderType.SUCCESS.ordinal()] = 6;
            } catch (NoSuchFieldError e) {
            }
        }
    }
}
