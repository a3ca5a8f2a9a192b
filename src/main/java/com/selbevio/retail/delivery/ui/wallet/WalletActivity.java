/*
 * Shows the store's wallet balances. onCreate inflates activity_wallet, binds the views, gives the
 * detail list a vertical layout manager and requests store/balance through Ok.get. The response
 * reaches BalanceHandler: succ writes four formatted amounts into the bound TextViews, and fail
 * leaves them as they are. Binding has to come before the request, because succ reads the fields
 * that ButterKnife sets.
 */
package com.selbevio.retail.delivery.ui.wallet;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belbevan.http.Ok;
import com.belbevan.http.OkErr;
import com.selbevio.retail.delivery.R;
import com.selbevio.retail.delivery.ui.wallet.model.BalanceEntity;
import com.selbevio.retail.delivery.utils.Utils;

import app.common.ApiUrls;
import app.delivery.auth.TokenExpiredHandler;

public class WalletActivity extends AppCompatActivity {
    @BindView(R.id.withdraw_available)
    public TextView withdrawAvailable;
    @BindView(R.id.pending_settlement)
    public TextView pendingSettlement;
    @BindView(R.id.monthly_amount)
    public TextView monthlyAmount;
    @BindView(R.id.total_amount)
    public TextView totalAmount;
    @BindView(R.id.account_detail_list)
    public RecyclerView accountDetailList;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_wallet);
        ButterKnife.bind(this);
        this.accountDetailList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The activity is passed twice: once as the target whose views get the results and once as
        // the Activity handed to TokenExpiredHandler.
        Ok.get(ApiUrls.buildUrl("store/balance"), new BalanceHandler(this, this), true);
    }

    /**
     * Being static, the handler reaches the activity only through its walletActivity field, not
     * through a hidden outer reference.
     */
    static class BalanceHandler extends TokenExpiredHandler<BalanceEntity> {
        public final WalletActivity walletActivity;

        public BalanceHandler(WalletActivity activity, Activity context) {
            super(context);
            this.walletActivity = activity;
        }

        @Override
        public void succ(BalanceEntity balanceEntity) {
            // available goes to withdrawAvailable, sett_amt to pendingSettlement, month_in_amt to
            // monthlyAmount and total_in_amt to totalAmount; a response with null data throws on
            // this line.
            this.walletActivity.withdrawAvailable.setText(Utils.formatPrice(balanceEntity.data.available));
            this.walletActivity.pendingSettlement.setText(Utils.formatPrice(balanceEntity.data.sett_amt));
            this.walletActivity.monthlyAmount.setText(Utils.formatPrice(balanceEntity.data.month_in_amt));
            this.walletActivity.totalAmount.setText(Utils.formatPrice(balanceEntity.data.total_in_amt));
        }

        @Override
        public void fail(OkErr okErr) {
        }
    }
}
