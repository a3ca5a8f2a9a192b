/*
 * Wires PurchaseOrderItemListFragment's four views and the network error reload button when
 * ButterKnife.bind(this, rootView) runs, which finds this class by its name. Each lookup fails
 * with an exception naming the field if the layout lacks the id. The click handler reads
 * target.orderType at click time, after onCreate has restored it.
 */
package com.selbevio.retail.delivery.ui.groupbuying.purchase;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selbevio.retail.delivery.R;

public class PurchaseOrderItemListFragment_ViewBinding implements Unbinder {
  @UiThread
  public PurchaseOrderItemListFragment_ViewBinding(PurchaseOrderItemListFragment target, View source) {
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.orderListView = Utils.findRequiredViewAsType(source, R.id.order_list, "field 'orderListView'", RecyclerView.class);
    // These two are looked up as plain View, so any view type in the layout satisfies them.
    target.noOrderHintLayout = Utils.findRequiredView(source, R.id.no_order_hint_layout, "field 'noOrderHintLayout'");
    target.networkErrorLayout = Utils.findRequiredView(source, R.id.network_error_layout, "field 'networkErrorLayout'");
    // DebouncingOnClickListener ignores taps that follow one just handled. Each accepted tap reloads
    // page one for the fragment's own order type.
    Utils.findRequiredView(source, R.id.network_error_reload_button, "method 'onNetworkReloadClick'")
        .setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View view) {
            target.loadOrders(target.orderType, true);
          }
        });
  }

  @Override
  public void unbind() {
  }
}
