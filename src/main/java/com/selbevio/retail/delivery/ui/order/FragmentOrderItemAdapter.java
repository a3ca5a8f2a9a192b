/*
 * RecyclerView adapter that reports zero items, so a list using it shows no rows and never asks it
 * to create or bind a holder.
 */
package com.selbevio.retail.delivery.ui.order;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class FragmentOrderItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
    }

    @Override
    public int getItemCount() {
        return 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {


        protected ViewHolder() {
            super(null);
        }
    }
}
