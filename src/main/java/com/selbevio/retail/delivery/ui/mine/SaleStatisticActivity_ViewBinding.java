/*
 * ButterKnife binding for SaleStatisticActivity: the constructor finds the tab layout, the
 * recycler, three text views, the no-result hint and the network error layout in the given view
 * and assigns them to the activity's fields, then wires the close button.
 */
package com.selbevio.retail.delivery.ui.mine;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selbevio.retail.delivery.R;

public class SaleStatisticActivity_ViewBinding implements Unbinder {
  public SaleStatisticActivity_ViewBinding(SaleStatisticActivity target, View view) {
    // Each lookup throws an exception naming the quoted field when the id is missing or the view
    // has another type, so the layout and the fields must stay in step.
    target.salesTab = Utils.findRequiredViewAsType(view, R.id.sales_tab, "field 'salesTab'", TabLayout.class);
    target.salesRecycler = Utils.findRequiredViewAsType(view, R.id.sales_recycler, "field 'salesRecycler'", RecyclerView.class);
    target.titleText = Utils.findRequiredViewAsType(view, R.id.title_text, "field 'titleText'", TextView.class);
    target.salesAmount = Utils.findRequiredViewAsType(view, R.id.sales_amount, "field 'salesAmount'", TextView.class);
    target.salesCount = Utils.findRequiredViewAsType(view, R.id.sales_count, "field 'salesCount'", TextView.class);
    target.noResultHintView = Utils.findRequiredView(view, R.id.no_result_hint_view, "field 'noResultHintView'");
    target.networkErrorLayout = Utils.findRequiredView(view, R.id.network_error_layout, "field 'networkErrorLayout'");
    // A debounced click on the close button finishes the activity directly, and repeated taps
    // before the listener re-enables are ignored.
    Utils.findRequiredView(view, R.id.btn_close, "method 'onCloseClick'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.finish();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
