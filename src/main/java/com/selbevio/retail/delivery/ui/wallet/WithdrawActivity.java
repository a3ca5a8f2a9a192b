/*
 * Shows the withdraw screen. onCreate inflates activity_wallet_withdraw, binds
 * withdrawInstructionDetail and fills it with the withdraw_instruction_detail string rendered from
 * HTML. ShopInfoHandler is a TokenExpiredHandler for ShopInfoResponse; onCreate neither creates
 * nor sends it.
 */
package com.selbevio.retail.delivery.ui.wallet;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belbevan.http.OkErr;
import com.selbevio.retail.delivery.R;

import app.delivery.auth.TokenExpiredHandler;
import app.delivery.shop.ShopInfoResponse;

public class WithdrawActivity extends AppCompatActivity {
    @BindView(R.id.withdraw_instruction_detail)
    public TextView withdrawInstructionDetail;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_wallet_withdraw);
        ButterKnife.bind(this);
        // Html.fromHtml turns the markup in the string resource into styled text; ButterKnife.bind
        // must run first, or the field is still null.
        this.withdrawInstructionDetail.setText(Html.fromHtml(getString(R.string.withdraw_instruction_detail)));
    }

    static class ShopInfoHandler extends TokenExpiredHandler<ShopInfoResponse> {
        /**
         * The constructor does not set this field, so it stays null unless it is assigned from
         * outside.
         */
        public WithdrawActivity withdrawActivity;

        /**
         * Passes no Activity to TokenExpiredHandler, unlike WalletActivity.BalanceHandler, which passes its
         * activity.
         */
        protected ShopInfoHandler() {
            super(null);
        }

        @Override
        public void succ(ShopInfoResponse o) {
            int code = o.code;
        }

        @Override
        public void fail(OkErr okErr) {
        }
    }
}
