/*
 * Shows a list of GoodsInfo products in a RecyclerView, with one shopping-cart row per item filled
 * with image, name, price with unit, spec and quantity. items starts empty and is read directly by
 * index and size. Nothing in the adapter calls a notify method, so a caller that changes the list
 * must notify the adapter for the rows to update.
 */
package com.selbevio.retail.delivery.ui.order;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selbevio.retail.delivery.R;
import com.selbevio.retail.delivery.utils.Utils;

import app.product.model.GoodsInfo;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailItemAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * Public and mutable; getItemCount and onBindViewHolder read it directly, so positions always
     * index into its current contents.
     */
    public List<GoodsInfo> items = new ArrayList<>();

    public OrderDetailItemAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to itself; attaching here would
        // make it add the row twice.
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_shopping_cart, parent, false);
        OrderDetailItemAdapter.ViewHolder holder = new ViewHolder(convertView);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OrderDetailItemAdapter.ViewHolder viewHolder = (ViewHolder) holder;
        GoodsInfo item = items.get(position);
        // TextUtils.isEmpty is true for both null and "", so either skips Glide. The default image
        // is then set explicitly so a recycled row does not keep the previous item's picture.
        if (!TextUtils.isEmpty(item.images)) {
            Glide.with(context)
              .load(item.images)
              .placeholder(R.mipmap.default_product_image)
              .error(R.mipmap.default_product_image)
              .into(viewHolder.productImage);
        } else {
            viewHolder.productImage.setImageResource(R.mipmap.default_product_image);
        }
        viewHolder.productName.setText(item.goods_name);
        // Builds "￥", then the price as formatted by Utils.formatPrice, then "/" and the unit. For
        // a unit of box this gives ￥<formatted price>/box.
        viewHolder.productPrice.setText(new StringBuilder("￥").append(Utils.formatPrice(item.sales_price)).append("/").append(item.unit).toString());
        viewHolder.productCapacity.setText(new StringBuilder("规格：").append(item.spec).toString());
        // Quantity is shown with a leading asterisk: a quantity of 3 gives "*3".
        viewHolder.productCount.setText(new StringBuilder("*").append(item.quantity).toString());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.product_capacity) public TextView productCapacity;
        @BindView(R.id.product_count) public TextView productCount;
        @BindView(R.id.product_image) public ImageView productImage;
        @BindView(R.id.product_name) public TextView productName;
        @BindView(R.id.product_price) public TextView productPrice;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the five @BindView fields from the row view, so they are set before the first
            // onBindViewHolder reads them.
            ButterKnife.bind(this, itemView);
        }
    }
}
