/*
 * Connects OrderActivity to its layout: each required view is looked up by id, stored in the
 * matching activity field, and the two date chips, the network reload area and the close button
 * get click handlers. The handlers read and write the activity's startTime and endTime in seconds
 * and call its presenter, so the presenter must exist before any click. unbind nulls the fields
 * once and throws if it is called again.
 */
package com.selbevio.retail.delivery.ui.order;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.selbevio.retail.delivery.R;
import com.selbevio.retail.delivery.ui.tools.DateDurationPicker;

import app.common.ApiUrls;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class OrderActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null here means the bindings are already gone.
   */
  public OrderActivity target;

  public OrderActivity_ViewBinding(final OrderActivity target, View source) {
    this.target = target;
    View view;

    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.ordersTab = Utils.findRequiredViewAsType(source, R.id.orders_tab, "field 'ordersTab'", TabLayout.class);
    target.ordersRecycler = Utils.findRequiredViewAsType(source, R.id.orders_recycler, "field 'ordersRecycler'", RecyclerView.class);
    target.noOrderHintView = Utils.findRequiredView(source, R.id.no_order_hint, "field 'noOrderHintView'");
    target.networkErrorLayout = Utils.findRequiredView(source, R.id.network_error_layout, "field 'networkErrorLayout'");
    view = Utils.findRequiredView(source, R.id.date_week, "field 'dateInTwoDays' and method 'onDateInTwoDaysClick'");
    target.dateInTwoDays = Utils.castView(view, R.id.date_week, "field 'dateInTwoDays'", CheckedTextView.class);
    // Resets the range to start of day through now in seconds, then reloads the list and the stats.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        // customDate is bound further down in this constructor, which is fine because clicks
        // arrive only after it returns.
        target.dateInTwoDays.setChecked(true);
        target.customDate.setChecked(false);
        // startOfDay is used as seconds directly, matching onCreate. Nothing is written to prefs,
        // so the next onCreate restores the last custom range, if one was saved.
        target.startTime = ApiUrls.startOfDay();
        target.endTime = System.currentTimeMillis() / 1000;

        target.presenter.loadOrders(true, target.startTime, target.endTime);
        target.presenter.refreshStats(target.startTime, target.endTime);
      }
    });
    view = Utils.findRequiredView(source, R.id.date_custom, "field 'customDate' and method 'onCustomDateClick'");
    target.customDate = Utils.castView(view, R.id.date_custom, "field 'customDate'", CheckedTextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.customDate.setChecked(true);
        target.dateInTwoDays.setChecked(false);

        // The picker opens on the saved range in milliseconds, or on now for an end never saved;
        // its callback hands the chosen millisecond values to onDateRangePicked, which converts
        // and stores them.
        long start = ApiUrls.getLong("delivery.order.picker.start", System.currentTimeMillis());
        long end = ApiUrls.getLong("delivery.order.picker.end", System.currentTimeMillis());
        new DateDurationPicker(target, (start1, end1) -> target.onDateRangePicked(start1, end1))
                .showPicker(start, end);
      }
    });
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.orders_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // Retries both the list and the stats with the current range.
    view = Utils.findRequiredView(source, R.id.network_reload_layout, "method 'onNetworkReloadClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.presenter.loadOrders(true, target.startTime, target.endTime);
        target.presenter.refreshStats(target.startTime, target.endTime);
      }
    });
    // Closes the screen; the activity's onDestroy then unregisters its broadcast receiver.
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onCloseClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.finish();
      }
    });
  }

  @Override
  public void unbind() {
    OrderActivity target = this.target;
    // A second unbind fails here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fields are cleared; the click listeners stay on their views.
    target.titleText = null;
    target.ordersTab = null;
    target.ordersRecycler = null;
    target.noOrderHintView = null;
    target.networkErrorLayout = null;
    target.dateInTwoDays = null;
    target.customDate = null;
    target.swipeRefreshLayout = null;
  }
}
