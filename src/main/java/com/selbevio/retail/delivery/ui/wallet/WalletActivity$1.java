package com.selbevio.retail.delivery.ui.wallet;

import android.app.Activity;

import com.belbevan.http.OkErr;
import com.selbevio.retail.delivery.ui.wallet.model.BalanceEntity;
import com.selbevio.retail.delivery.utils.Utils;

import app.delivery.auth.TokenExpiredHandler;

public class WalletActivity$1 extends TokenExpiredHandler<BalanceEntity> {
    public final WalletActivity walletActivity;

    public WalletActivity$1(WalletActivity activity, Activity activity2) {
        super(activity2);
        this.walletActivity = activity;
    }

    @Override
    public void succ(BalanceEntity o) {
        // All four values are long amounts shown through Utils.formatAmount; a null data field
        // throws here.
        BalanceEntity balanceEntity = (BalanceEntity) o;
        this.walletActivity.withdrawAvailable.setText(Utils.formatAmount(balanceEntity.data.available));
        this.walletActivity.pendingSettlement.setText(Utils.formatAmount(balanceEntity.data.sett_amt));
        this.walletActivity.monthlyAmount.setText(Utils.formatAmount(balanceEntity.data.month_in_amt));
        this.walletActivity.totalAmount.setText(Utils.formatAmount(balanceEntity.data.total_in_amt));
    }

    /**
     * On failure the four fields keep whatever text they already had.
     */
    @Override
    public void fail(OkErr okErr) {
    }
}
