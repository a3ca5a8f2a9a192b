/*
 * Sets WalletActivity's bound fields from views found in the root view and attaches click
 * listeners to two buttons. The constructor runs from ButterKnife.bind(this) in onCreate, so the
 * fields exist before the balance request is sent. The withdraw submit button opens
 * WithdrawActivity with an explicit Intent. unbind clears nothing, so the activity keeps its view
 * references.
 */
package com.selbevio.retail.delivery.ui.wallet;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selbevio.retail.delivery.R;

public class WalletActivity_ViewBinding implements Unbinder {
    /**
     * The anonymous listeners capture walletActivity, which Java allows because the parameter is
     * effectively final.
     */
    public WalletActivity_ViewBinding(WalletActivity walletActivity, View view) {
        walletActivity.withdrawAvailable = Utils.findRequiredViewAsType(view, R.id.withdraw_available, "field 'withdrawAvailable'", TextView.class);
        walletActivity.pendingSettlement = Utils.findRequiredViewAsType(view, R.id.pending_settlement, "field 'pendingSettlement'", TextView.class);
        walletActivity.monthlyAmount = Utils.findRequiredViewAsType(view, R.id.monthly_amount, "field 'monthlyAmount'", TextView.class);
        walletActivity.totalAmount = Utils.findRequiredViewAsType(view, R.id.total_amount, "field 'totalAmount'", TextView.class);
        // Asking for RecyclerView.class means a layout that gives this id to another view class
        // fails here, not later when the list is used.
        walletActivity.accountDetailList = Utils.findRequiredViewAsType(view, R.id.account_detail_list, "field 'accountDetailList'", RecyclerView.class);
        // findRequiredView checks only that the id is present; the quoted method name is used in
        // the error message when it is missing.
        Utils.findRequiredView(view, R.id.action_month_picker, "method 'onShowMonthPickerClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                // The month picker handler does nothing beyond requiring the target.
                if (walletActivity != null) {
                    return;
                }
                throw null;
            }
        });
        // DebouncingOnClickListener drops rapid repeat clicks, so one burst of taps opens one
        // withdraw screen.
        Utils.findRequiredView(view, R.id.wallet_withdraw_submit, "method 'onWithdrawSubmitClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                if (walletActivity != null) {
                    // The activity itself is the Context for the explicit Intent.
                    walletActivity.startActivity(new Intent(walletActivity, WithdrawActivity.class));
                    return;
                }
                throw null;
            }
        });
    }

    @Override
    public void unbind() {
        // The binding keeps no references to clear.
    }
}
