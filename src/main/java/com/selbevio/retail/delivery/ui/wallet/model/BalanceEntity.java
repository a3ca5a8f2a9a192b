package com.selbevio.retail.delivery.ui.wallet.model;

import com.belbevan.http.BaseEntity;

public class BalanceEntity extends BaseEntity{
    public BalanceModel data;

    public static class BalanceModel {
        /**
         * Amounts are whole long values; WalletActivity.BalanceHandler reads only four of them.
         */
        public long total_in_amt;
        public long total_out_amt;

        public long month_in_amt;
        public long month_out_amt;

        public long available;
        public long frozen;

        public long sett_amt;
    }

}
