/*
 * Shows goods as product rows in a RecyclerView, each with a name, a price, an image, a stock
 * count and action buttons. onBindViewHolder fills a row from items and then, based on is_show,
 * calls updateEnableState. That method either wires the plus and minus buttons, which change the
 * shown stock and report it through StockChangeListener, or greys the row and removes those
 * handlers. Taps on edit, enable, disable and the image go to ProductItemClickListener as an
 * action code with the row position.
 */
package com.selbevio.retail.delivery.ui.product;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.selbevio.retail.delivery.R;
import com.selbevio.retail.delivery.utils.Utils;

import app.product.model.GoodsInfo;

import java.util.ArrayList;
import java.util.List;

public class ProductDetailAdapter extends RecyclerView.Adapter {

    /**
     * Starts empty and the adapter never adds to it, so rows appear only after other code fills
     * the list and notifies the adapter.
     */
    public List<GoodsInfo> items = new ArrayList<>();

    public Context context;


    public ProductItemClickListener itemClickListener;

    /**
     * Empty options shared by every image load, so changing them affects all rows.
     */
    public RequestOptions requestOptions = new RequestOptions();

    public StockChangeListener stockChangeListener;
    public ProductDetailAdapter(Context context,
                                ProductItemClickListener itemClickListener,
                                StockChangeListener stockChangeListener) {
        this.context = context;
        this.itemClickListener = itemClickListener;
        this.stockChangeListener = stockChangeListener;
    }

    /**
     * hasChanged is true when the new count differs from the item's stock_quantity. When it is
     * false, stock carries the original quantity back.
     */
    public interface StockChangeListener {
        void onStockChanged(String skuNo, int stock,boolean hasChanged);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_product_detail2, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        ViewHolder viewHolder = (ViewHolder) holder;
        GoodsInfo item = items.get(pos);

        // An is_show of 1 gives the disabled look. Any other value, including 0, gives the enabled
        // one.
        if (item.is_show == 1) {
            updateEnableState(false,viewHolder,item);
        } else {
            updateEnableState(true,viewHolder,item);
        }
        viewHolder.productName.setText(item.goods_name);

        viewHolder.productPrice.setText(Utils.formatPrice(item.sales_price) + "元/" + item.unit);
        // Shows a placeholder while loading, bypasses the memory cache and keeps every variant in
        // Glide's disk cache.
        Glide.with(context).load(item.images).placeholder(R.mipmap.ic_placeholder).apply(requestOptions).diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true).into(viewHolder.productImage);


        // Both views start from the stored quantity. The plus and minus handlers read their
        // starting number from the edit field, not from item.
        viewHolder.productStock.setText("" + item.stock_quantity);
        viewHolder.productStockEdit.setText("" + item.stock_quantity);

        // pos is the position at the time of this bind. The codes are 0 for edit (the image tap
        // sends 0 too), 1 for enable and 2 for disable.
        viewHolder.productEdit.setOnClickListener(v -> {
            itemClickListener.onProductAction(0,pos);
        });

        viewHolder.productEnable.setOnClickListener(v -> {
            itemClickListener.onProductAction(1,pos);
        });

        viewHolder.productDisable.setOnClickListener(v -> {
            itemClickListener.onProductAction(2,pos);
        });

        viewHolder.productImage.setOnClickListener(v -> {
            itemClickListener.onProductAction(0,pos);
        });
    }


    // Shows the product as enabled (stock editable via +/-) or as disabled.
    public final void updateEnableState(boolean enable, ViewHolder viewHolder,GoodsInfo item) {
        if (enable) {

            viewHolder.productEnable.setVisibility(View.GONE);
            viewHolder.productDisable.setVisibility(View.VISIBLE);
            viewHolder.productStockEdit.setEnabled(true);
            viewHolder.productDisableLayer.setVisibility(View.GONE);
            viewHolder.productEdit.setBackground(context.getResources().getDrawable(R.drawable.bg_text));
            viewHolder.productEdit.setTextColor(context.getResources().getColor(R.color.text));

            viewHolder.stockMinus.setImageResource(R.drawable.ic_stock_minus);
            viewHolder.stockAdd.setImageResource(R.drawable.ic_stock_plus);

            // Each tap builds on the number already in the edit field. For example, with
            // stock_quantity 5, two taps show 6 and then 7, each reported as changed.
            // item.stock_quantity itself is never updated here. Empty or non-numeric text makes
            // parseInt throw, and the empty catch leaves the row unchanged.
            viewHolder.stockAdd.setOnClickListener(v-> {
                try {
                    int number = Integer.parseInt(viewHolder.productStockEdit.getText().toString()) + 1;
                    viewHolder.productStockEdit.setText("" + number);
                    viewHolder.productStock.setText("" + number);
                    // Returning to the stored value reports false with the original quantity. For
                    // example, 7, then minus twice back to 5, ends with (sku, 5, false).
                    if (number != item.stock_quantity) {
                        stockChangeListener.onStockChanged(item.sku_no, number, true);
                    } else {
                        stockChangeListener.onStockChanged(item.sku_no, item.stock_quantity, false);
                    }
                }catch (Exception e) {
                }

            });

            viewHolder.stockMinus.setOnClickListener(v-> {
                try {
                    int number = Integer.parseInt(viewHolder.productStockEdit.getText().toString());
                    // Keeps the count from going below 0. At 0 a tap changes nothing and sends no
                    // callback.
                    if (number >0) {
                        number = number - 1;
                        viewHolder.productStockEdit.setText("" + number);
                        viewHolder.productStock.setText("" + number);
                        if (number != item.stock_quantity) {
                            stockChangeListener.onStockChanged(item.sku_no, number, true);
                        } else {
                            stockChangeListener.onStockChanged(item.sku_no, item.stock_quantity, false);
                        }
                    }
                }catch (Exception e) {
                }

            });
        } else {
            viewHolder.productDisableLayer.setVisibility(View.VISIBLE);
            viewHolder.productEnable.setVisibility(View.VISIBLE);
            viewHolder.productDisable.setVisibility(View.GONE);

            // Stops typing into the stock field while disabled, because the minus and plus
            // handlers are removed just below.
            viewHolder.productStockEdit.setEnabled(false);

            viewHolder.stockMinus.setImageResource(R.drawable.ic_stock_minus_disabled);
            viewHolder.stockAdd.setImageResource(R.drawable.ic_stock_plus_disabled);
            // a recycled holder may still carry the listeners of an enabled product
            viewHolder.stockAdd.setOnClickListener(null);
            viewHolder.stockMinus.setOnClickListener(null);

            // Grey styling marks the edit button as inactive, but its click listener set during
            // binding stays attached.
            viewHolder.productEdit.setBackground(context.getResources().getDrawable(R.drawable.bg_text_gray));
            viewHolder.productEdit.setTextColor(context.getResources().getColor(R.color.text_gray));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public GoodsInfo getItem(int position) {
        // Returns null for any position outside the list instead of throwing.
        if (position<0 ||position>=items.size()) {
            return null;
        }
        return items.get(position);
    }

    public void refreshItem(int position) {
        // The row is rebound through onBindViewHolder, so its stock views reset to
        // item.stock_quantity. Any plus or minus changes not written into the item are discarded.
        notifyItemChanged(position);
    }

    /**
     * Inner class so its handlers can reach the adapter. Its annotated fields are filled by the
     * ViewBinding class for this holder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.product_name)
        public TextView productName;
        @BindView(R.id.product_image)
        public ImageView productImage;
        @BindView(R.id.product_stock)
        public TextView productStock;
        @BindView(R.id.product_stock_edit)
        public EditText productStockEdit;
        @BindView(R.id.product_price)
        public TextView productPrice;

        @BindView(R.id.product_edit)
        public TextView productEdit;
        @BindView(R.id.product_disable)
        public TextView productDisable;
        @BindView(R.id.product_enable)
        public TextView productEnable;

        @BindView(R.id.stock_add)
        public ImageView stockAdd;
        @BindView(R.id.stock_minus)
        public ImageView stockMinus;
        @BindView(R.id.product_disable_layer)
        public TextView productDisableLayer;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills every @BindView field from itemView, and throws if a required view is missing.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * action is 0, 1 or 2 as sent from onBindViewHolder, and pos is the adapter position captured
     * at bind time.
     */
    public interface ProductItemClickListener {
        void onProductAction(int action,int pos);
    }

}
