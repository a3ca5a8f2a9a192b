/*
 * Binds a list of categories to editable rows and passes each row's two button taps to a listener.
 * onBindViewHolder fills in the name, the update time and a show/hide toggle whose label and
 * outline follow is_show. Taps go to ButtonClickListener together with the row position. The
 * owning screen fills, sorts and swaps the public categories list itself and then notifies the
 * adapter, and compareCategories supplies the order used after loading.
 */
package com.selbevio.retail.delivery.ui.product;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.product.model.CategoryInfo;
import com.selbevio.retail.delivery.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CategoryEditAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * Shared with the owning fragment, which changes this list in place before notifying the
     * adapter.
     */
    public List<CategoryInfo> categories = new ArrayList<>();
    public ButtonClickListener buttonClickListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category_edit, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder vh = (ViewHolder) holder;

        CategoryInfo category = categories.get(position);
        vh.categoryName.setText(category.category_name);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
        // updated_at is in seconds, and multiplying by 1000 gives the milliseconds that Date
        // expects.
        Date dt = new Date(category.updated_at * 1000);
        vh.categoryCreateTime.setText(sdf.format(dt));
        // An is_show of "1" shows the 禁用 label on a red outline, offering to hide the category;
        // any other value shows 启用 on a green outline.
        vh.editCategoryState.setText(category.is_show.equals("1") ? "禁用" : "启用");
        vh.editCategoryState.setBackground(context.getResources().getDrawable(
                category.is_show.equals("1") ? R.drawable.shape_rect_stroke_red : R.drawable.shape_rect_stroke_green));
        vh.editCategoryState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView tv = (TextView) v;
                // The request is chosen from the label text, not from the model: the 禁用 label
                // sends "2" and any other label sends "1".
                if (tv.getText().toString().equals("禁用")) {
                    buttonClickListener.onStateClick("2", position);
                } else {
                    buttonClickListener.onStateClick("1", position);
                }
            }
        });
        vh.editCategoryName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonClickListener.onNameClick(position);
            }
        });
        //隐藏最后一个item的分隔线
        if (position == getItemCount() - 1) {
            vh.divider.setVisibility(View.GONE);
        } else {
            // Holders are recycled, so every row that is not last must have its divider restored.
            vh.divider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    /**
     * Orders by sort ascending, and on equal sort the newer updated_at comes first. Example: with
     * both sort values at 2 and updated_at 30 and 20, the result is 20 − 30 = −10, so the category
     * at 30 sorts ahead.
     */
    public static int compareCategories(CategoryInfo category1, CategoryInfo category2) {
        if (category1.sort == category2.sort) {
            return (int) (category2.updated_at - category1.updated_at);
        }
        return category1.sort - category2.sort;
    }

    public CategoryEditAdapter(Context context, ButtonClickListener buttonClickListener) {
        this.context = context;
        this.buttonClickListener = buttonClickListener;
    }

    /**
     * Returns null for any position outside 0 to size − 1 instead of throwing.
     */
    public CategoryInfo getCategory(int position) {
        if (position >= categories.size() || position < 0) {
            return null;
        }
        return categories.get(position);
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

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView through the matching view-binding class.
            ButterKnife.bind(this, itemView);
        }
    }

    public interface ButtonClickListener {
        /**
         * toState is "2" when the row currently offers hiding and "1" otherwise; pos is the
         * position captured when the row was bound.
         */
        void onStateClick(String toState, int pos);

        void onNameClick(int pos);
    }
}
