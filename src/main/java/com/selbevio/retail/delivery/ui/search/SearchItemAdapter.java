/*
 * Shows search results as rows of image, SKU, name and unit, and reports a tapped row's GoodsInfo
 * to the listener given at construction. The items list is public and is filled by its owner,
 * which must call a notify method afterwards; the adapter itself never changes the list. Each
 * row's holder binds its views through ButterKnife when it is created.
 */
package com.selbevio.retail.delivery.ui.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selbevio.retail.delivery.R;

import app.product.model.GoodsInfo;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class SearchItemAdapter extends RecyclerView.Adapter {

    public Context context;

    public List<GoodsInfo> items = new ArrayList<>();

    public interface OnItemClickListener {
        void onItemClick(GoodsInfo item);
    }

    public OnItemClickListener listener;

    public SearchItemAdapter(Context context, OnItemClickListener listener){
        this.context = context;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching it lets RecyclerView add the row itself
        // while still applying the parent's layout params.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.layout_search_item, parent, false);
        return new SearchItemAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SearchItemAdapter.ViewHolder viewHolder = (SearchItemAdapter.ViewHolder) holder;
        GoodsInfo item = items.get(position);

        viewHolder.productName.setText(item.goods_name);
        viewHolder.productSku.setText(item.sku_no);
        viewHolder.productUnit.setText(item.unit);

        // Glide loads the images string and shows the placeholder both while loading and when the
        // load fails.
        Glide.with(context)
                .load(item.images)
                .placeholder(R.mipmap.ic_placeholder)
                .error(R.mipmap.ic_placeholder)
                .into(viewHolder.productImage);

        // The listener is set again on every bind, so a recycled row reports the item it now shows
        // and not the one it was created for.
        viewHolder.searchItemLayout.setOnClickListener((view) -> listener.onItemClick(item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_search_product_sketch)
        public ImageView productImage;

        @BindView(R.id.tv_search_product_sku)
        public TextView productSku;

        @BindView(R.id.tv_search_product_name)
        public TextView productName;

        @BindView(R.id.tv_search_product_unit)
        public TextView productUnit;

        @BindView(R.id.layout_search_item)
        public View searchItemLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
