/*
 * Binds the order list fragment's two refresh layouts, its list and its error view. It also makes
 * the reload view inside the layout run a full reload of the current type without a progress
 * indicator.
 */
package com.selbevio.retail.delivery.ui.groupbuying.bargain;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selbevio.retail.delivery.R;

public class BargainOrderItemListFragment_ViewBinding implements Unbinder {
  public BargainOrderItemListFragment_ViewBinding(BargainOrderItemListFragment target,
      View source) {
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.orderListView = Utils.findRequiredViewAsType(source, R.id.order_list_view, "field 'orderListView'", RecyclerView.class);
    target.noOrderHintLayout = Utils.findRequiredViewAsType(source, R.id.no_order_hint_layout, "field 'noOrderHintLayout'", SwipeRefreshLayout.class);
    // The error view is only needed as a plain View, so it is looked up without a type cast.
    target.networkErrorLayout = Utils.findRequiredView(source, R.id.network_error_layout, "field 'networkErrorLayout'");
    View view;
    view = Utils.findRequiredView(source, R.id.mask_reload_layout, "method 'onNetworkReloadClick'");
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the first
    // one, so a quick double tap starts only one reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loadOrders(target.orderType, true, false);
      }
    });
  }

  @Override
  public void unbind() {
  }
}
