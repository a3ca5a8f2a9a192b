/*
 * RecyclerView adapter that lists an order's goods, one order_product_item row per GoodsInfo. Each
 * row shows the name, the unit price times the quantity, and the line total. Prices are divided by
 * 100 for display, and the showAll flag caps the rows at three when it is false.
 */
package com.selbevio.retail.delivery.ui.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selbevio.retail.delivery.R;

import app.product.model.GoodsInfo;

import java.util.ArrayList;
import java.util.List;

public class ProductItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<GoodsInfo> items = new ArrayList<>();
    public boolean showAll = false;

    @Override
    public int getItemCount() {
        // With showAll false the count is min(size, 3): 5 items give 3 rows and 2 items give 2.
        // Changing showAll or items redraws nothing until the adapter is notified.
        return showAll ? items.size() : (items.size() < 3 ? items.size() : 3);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        GoodsInfo productInfo = items.get(position);
        viewHolder.productName.setText(productInfo.goods_name);
        // Unit price line, for example sales_price 1250 and quantity 3 give ￥12.50*3.
        viewHolder.productCount.setText(new StringBuilder("￥").append(String.format("%.02f", (float) productInfo.sales_price / 100)).append("*").append(productInfo.quantity).toString());
        // The total is computed in float: 1250 / 100f * 3 = 37.5, shown as 总计:37.50元.
        float total = productInfo.sales_price / 100f * productInfo.quantity;
        viewHolder.productAmount.setText(new StringBuilder("总计:").append(String.format("%.02f", total)).append("元").toString());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                             int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                R.layout.order_product_item, parent, false));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.productName)
        public TextView productName;
        @BindView(R.id.productCount)
        public TextView productCount;
        @BindView(R.id.productAmount)
        public TextView productAmount;

        public ViewHolder(View itemView) {
            super(itemView);

            // This runs the generated ProductItemAdapter$ViewHolder_ViewBinding, which fills the
            // three TextView fields from itemView.
            ButterKnife.bind(this, itemView);
        }

    }

}
