package com.selbevio.retail.delivery.ui.wallet;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.selbevio.retail.delivery.R;

public class StoreBillAdapter extends RecyclerView.Adapter<StoreBillAdapter.ViewHolder> {
    /**
     * Fields stay null until the matching ViewBinding fills them through the R.id values below.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.amount)
        public TextView amount;
        @BindView(R.id.time)
        public TextView time;
        @BindView(R.id.action)
        public TextView action;
        @BindView(R.id.status)
        public TextView status;

        protected ViewHolder() {
            super(null);
        }
    }

}
