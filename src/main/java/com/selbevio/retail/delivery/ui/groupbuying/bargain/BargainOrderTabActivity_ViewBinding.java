/*
 * Binds the tab screen's tab bar, pager, title and hint views, and wires two buttons. One button
 * opens the purchase order tabs on top of this screen and the other closes this screen. Each
 * lookup throws if its id is missing from the activity's content view.
 */
package com.selbevio.retail.delivery.ui.groupbuying.bargain;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.selbevio.retail.delivery.R;
import com.selbevio.retail.delivery.ui.groupbuying.purchase.PurchaseOrderTabActivity;

public class BargainOrderTabActivity_ViewBinding implements Unbinder {
  public BargainOrderTabActivity_ViewBinding(BargainOrderTabActivity target, View source) {
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.mask_title_text, "field 'titleText'", TextView.class);
    target.commissionHint = Utils.findRequiredViewAsType(source, R.id.mask_commission_hint, "field 'commissionHint'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.mask_show_purchase_order, "method 'onShowPurchaseOrderClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The activity itself serves as the Context for the Intent, and this screen stays in the
        // back stack under the new one.
        target.startActivity(new Intent(target, PurchaseOrderTabActivity.class));
      }
    });

    view = Utils.findRequiredView(source, R.id.mask_btn_close, "method 'onBtnCloseClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Finishing returns to the screen that started this one.
        target.finish();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
