/*
 * Shows the goods inside one purchase order as a nested list. PurchaseOrderItemAdapter fills the
 * public items list and calls notifyDataSetChanged, and each row shows a goods name and a
 * quantity. There is only one row type, so every holder is a ViewHolder whose views ButterKnife
 * binds in its constructor.
 */
package com.selbevio.retail.delivery.ui.groupbuying.purchase;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selbevio.retail.delivery.R;

import app.delivery.bargain.model.BargainOrderGoods;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品列表
 */
public class GoodsItemAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<BargainOrderGoods> items = new ArrayList<>();

    /**
     * The context argument is not kept; rows are inflated from the parent's context.
     */
    public GoodsItemAdapter(Context context) {
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.layout_purchase_group_product_content_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder1, int position) {
        // The cast holds because onCreateViewHolder only ever creates ViewHolder.
        ViewHolder holder = (ViewHolder) holder1;
        BargainOrderGoods goods = items.get(position);
        holder.goodsName.setText(goods.goods_name);
        // Quantity is prefixed with an asterisk, so a quantity of 3 reads "*3".
        holder.goodsCount.setText(new StringBuilder("*").append(goods.quantity).toString());
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.goods_name)
        public TextView goodsName;

        @BindView(R.id.goods_spec)
        public TextView goodsSpec;

        @BindView(R.id.goods_count)
        public TextView goodsCount;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
