package com.selbevio.retail.delivery.ui.wallet;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belbevan.http.Ok;
import com.selbevio.retail.delivery.R;

import app.common.ApiUrls;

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
        // bind must follow setContentView, so the bound views exist; the fields are null before
        // it.
        ButterKnife.bind(this);
        // Orientation 1 is vertical; false keeps items in normal, not reversed, order.
        this.accountDetailList.setLayoutManager(new LinearLayoutManager(this, 1, false));
        // The activity goes in twice: as the target whose fields are written and as the handler's
        // Activity.
        Ok.get(ApiUrls.url("store/balance"), new WalletActivity$1(this, this), true);
    }
}
