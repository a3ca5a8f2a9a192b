/*
 * RecyclerView adapter for the category management list. The owning activity fills, sorts and
 * reorders the public categories list directly and calls the notify methods itself. Each bound row
 * shows the category name and last update time. Taps on a row's state and rename labels go to the
 * ButtonClickListener with that row's position. compareCategories supplies the display order used
 * after loading.
 */
package com.selbevio.retail.delivery.ui.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.product.model.CategoryInfo;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selbevio.retail.delivery.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CategoryEditAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Shared with CategoryManagerActivity, which clears, refills, sorts and swaps entries in
     * place. Its order is the on-screen order.
     */
    public List<CategoryInfo> categories = new ArrayList<>();
    public ButtonClickListener clickListener;
    public Context context;

    public CategoryEditAdapter(Context context, ButtonClickListener clickListener) {
        this.context = context;
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        CategoryInfo category = categories.get(position);

        holder.categoryName.setText(category.category_name);
        // updated_at holds seconds and Date wants milliseconds, so 1600000000 becomes
        // 1600000000000.
        long timestamp = category.updated_at * 1000;
        holder.categoryCreateTime.setText(new SimpleDateFormat("yyyy.MM.dd HH:mm:ss").format(new Date(timestamp)));

        // An is_show of "1" marks a shown category, so the label offers 禁用 (disable). Any other
        // value offers 启用 (enable), with a different background.
        holder.editCategoryState.setText(category.is_show.equals("1") ? "禁用" : "启用");
        holder.editCategoryState.setBackground(context.getResources().getDrawable(
                category.is_show.equals("1") ? R.drawable.label_bg_2 : R.drawable.custom_edit_text_bg));

        holder.editCategoryState.setOnClickListener(v -> {
            TextView clicked = (TextView)v;
            // The label text decides the requested state: 禁用 asks for "2" and anything else asks
            // for "1". The position is the one captured at bind time, so rows must be rebound
            // after a reorder.
            if (clicked.getText().toString().equals("禁用")) {
                clickListener.onStateClick("2", position);
            } else {
                clickListener.onStateClick("1", position);
            }

        });

        holder.editCategoryName.setOnClickListener(v -> clickListener.onEditNameClick(position));

        // Only the last row hides its divider. Other rows set it visible again because a recycled
        // holder may still have it hidden.
        if (position == getItemCount() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns null for an index outside the list instead of throwing.
     */
    public CategoryInfo getCategory(int position) {
        if (position < categories.size() && position >= 0) {
            return categories.get(position);
        }
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_category_edit, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.edit_category_name)
        public TextView editCategoryName;
        @BindView(R.id.edit_category_state)
        public TextView editCategoryState;
        @BindView(R.id.category_name)
        public TextView categoryName;
        @BindView(R.id.category_create_time)
        public TextView categoryCreateTime;
        @BindView(R.id.divider)
        public View divider;

        public ViewHolder(View root) {
            super(root);
            ButterKnife.bind(this, root);
        }
    }

    /**
     * Orders by sort ascending, and equal sort values put the more recently updated category
     * first. Example: sort 2 against 5 gives -3, so the first stays ahead. Both at sort 1 with
     * updated_at 100 and 300 gives 200, so the second comes first.
     */
    public static int compareCategories(CategoryInfo category0, CategoryInfo category1) {
        if (category0.sort ==
                category1.sort) {
            return (int)(category1.updated_at - category0.updated_at);
        }

        return category0.sort -
                category1.sort;
    }

    /**
     * Implemented by the activity. isShow is the state to request, "1" or "2".
     */
    public interface ButtonClickListener {
        void onStateClick(String isShow, int position);
        void onEditNameClick(int position);
    }
}
