/*
 * Shows the categories list as rows and keeps one selected index: binding marks the selected row,
 * and a click moves the index, redraws every row and calls fragment.selectCategory with the
 * clicked category's id. The categories list is public and filled from outside, and the owner must
 * notify the adapter after changing it. selectedPosition is not reset when the list changes, so it
 * can point past a shorter list, and getSelectedCategory then returns null.
 */
package com.selbevio.retail.delivery.ui.product;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selbevio.retail.delivery.R;

import app.product.model.CategoryInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The category column of the goods page: name, goods count and a mark on the selected row. A click
 * selects the row and hands its id to the fragment.
 */
public class ProductTypeAdapter extends RecyclerView.Adapter<ProductTypeAdapter.ViewHolder> {
    public Context context;
    public ProductFragment fragment;
    public List<CategoryInfo> categories = new ArrayList<>();
    /**
     * Starts at 0, so the first category shows as selected before any click.
     */
    public int selectedPosition = 0;

    public ProductTypeAdapter(Context context, ProductFragment fragment) {
        this.context = context;
        this.fragment = fragment;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_type, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CategoryInfo category = categories.get(position);
        boolean selected = position == selectedPosition;
        holder.name.setText(category.category_name);
        holder.count.setText(String.valueOf(category.goods_quantity));
        holder.indicator.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        holder.layout.setSelected(selected);
        // A new listener is set on each bind, replacing the one left from the row's earlier use.
        holder.layout.setOnClickListener(v -> {
            // Read at click time instead of using position, which can be stale once rows have
            // moved.
            int clicked = holder.getAdapterPosition();
            if (clicked == RecyclerView.NO_POSITION) {
                return;
            }
            selectedPosition = clicked;
            // A full redraw clears the mark on the old row and sets it on the new one.
            notifyDataSetChanged();
            fragment.selectCategory(categories.get(clicked).category_id);
        });
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    /** The selected row's category, or null while the list is empty. */
    public CategoryInfo getSelectedCategory() {
        if (selectedPosition < 0 || selectedPosition >= categories.size()) {
            return null;
        }
        return categories.get(selectedPosition);
    }

    /** The category with this id, or null. */
    public CategoryInfo findCategory(long categoryId) {
        // Linear scan that returns the first category with this id.
        for (CategoryInfo category : categories) {
            if (category.category_id == categoryId) {
                return category;
            }
        }
        return null;
    }

    public void refreshItem(int position) {
        // Rebinds one row only and leaves the selection as it is.
        notifyItemChanged(position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public View layout;
        public TextView name;
        public TextView count;
        public View indicator;

        public ViewHolder(View itemView) {
            super(itemView);
            // Looked up once per holder and reused on every bind; the layout view, not the whole
            // row, takes the clicks.
            layout = itemView.findViewById(R.id.product_type_layout);
            name = itemView.findViewById(R.id.product_type_name);
            count = itemView.findViewById(R.id.product_type_count);
            indicator = itemView.findViewById(R.id.product_type_select_indicator);
        }
    }
}
