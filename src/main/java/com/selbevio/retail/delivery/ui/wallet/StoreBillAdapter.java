/*
 * Shows store bill records in a RecyclerView, one item_store_bill row per entry in the public
 * items list. onCreateViewHolder inflates a row, and the ViewHolder binds its four TextViews
 * through ButterKnife. onBindViewHolder copies the bill number, remarks, formatted amount and
 * status into those views. Callers fill items directly and the adapter has no notify logic, so
 * whoever changes the list must notify the adapter themselves.
 */
package com.selbevio.retail.delivery.ui.wallet;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selbevio.retail.delivery.R;
import com.selbevio.retail.delivery.ui.wallet.model.StoreBillEntity;
import com.selbevio.retail.delivery.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class StoreBillAdapter extends RecyclerView.Adapter<StoreBillAdapter.ViewHolder> {
    /**
     * The list starts empty, so getItemCount returns 0 until bills are added; setting it to null
     * would make getItemCount throw.
     */
    public List<StoreBillEntity.StoreBillModel> items = new ArrayList<>();

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself, while passing parent
        // still gives the row layout params suited to the list.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_store_bill, parent, false));
    }

    /**
     * The bill has no time field; the row's time view shows its bill number.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        StoreBillEntity.StoreBillModel bill = items.get(position);
        holder.time.setText(bill.bill_no);
        holder.action.setText(bill.remarks);
        holder.amount.setText(Utils.formatPrice(bill.amount));
        holder.status.setText(bill.status);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.amount)
        public TextView amount;
        @BindView(R.id.time)
        public TextView time;
        @BindView(R.id.action)
        public TextView action;
        @BindView(R.id.status)
        public TextView status;

        protected ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind runs StoreBillAdapter$ViewHolder_ViewBinding, so a row layout that
            // lacks one of the four ids fails when the holder is created rather than when it is
            // bound.
            ButterKnife.bind(this, itemView);
        }
    }

}
