package com.selbevio.retail.delivery.ui.mine;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SaleStatisticActivity_ViewBinding implements Unbinder {
  /**
   * The close view's click listener only calls finish() on the activity; nothing else is released
   * here.
   */
  public SaleStatisticActivity_ViewBinding(SaleStatisticActivity target, View view) {
    target.salesTab = Utils.findRequiredViewAsType(view, 2131296803, "field 'salesTab'", TabLayout.class);
    target.salesRecycler = Utils.findRequiredViewAsType(view, 2131296801, "field 'salesRecycler'", RecyclerView.class);
    target.titleText = Utils.findRequiredViewAsType(view, 2131296966, "field 'titleText'", TextView.class);
    target.salesAmount = Utils.findRequiredViewAsType(view, 2131296799, "field 'salesAmount'", TextView.class);
    target.salesCount = Utils.findRequiredViewAsType(view, 2131296800, "field 'salesCount'", TextView.class);
    // These two fields are looked up without a type argument, unlike the text and list fields
    // above.
    target.noResultHintView = Utils.findRequiredView(view, 2131296669, "field 'noResultHintView'");
    target.networkErrorLayout = Utils.findRequiredView(view, 2131296662, "field 'networkErrorLayout'");
    Utils.findRequiredView(view, 2131296359, "method 'onCloseClick'").setOnClickListener(new DebouncingOnClickListener() {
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
