package com.selbevio.retail.delivery.ui.home;

import androidx.fragment.app.Fragment;

import com.selbevio.retail.delivery.ui.order.OrderItemAdapter;

import app.order.OrderInfo;

public class OrderItemListFragment extends Fragment implements OrderItemAdapter.OrderButtonClickListener {

    /** A husk, as this version's other bodies: nothing reaches this list. */
    @Override
    public void onOrderAction(int action, OrderInfo model) {
        throw null;
    }

    public static void resetOrderList() {
        throw null;
    }

    /**
     * Order states. $4 maps them by name, so the declaration order can change without shifting its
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

}
