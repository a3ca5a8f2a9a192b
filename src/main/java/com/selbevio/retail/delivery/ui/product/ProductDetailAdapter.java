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

/**
 * Lists GoodsInfo rows. items is read directly by getItemCount and onBindViewHolder, so after
 * changing it the adapter must be notified.
 */
public class ProductDetailAdapter extends RecyclerView.Adapter {

    public List<GoodsInfo> items = new ArrayList<>();

    public Context context;


    public ProductItemClickListener itemClickListener;

    public RequestOptions requestOptions = new RequestOptions();

    public StockChangeListener stockChangeListener;
    public ProductDetailAdapter(Context context,
                                ProductItemClickListener itemClickListener,
                                StockChangeListener stockChangeListener) {
        this.context = context;
        this.itemClickListener = itemClickListener;
        this.stockChangeListener = stockChangeListener;
    }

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
        ViewHolder bh = (ViewHolder) holder;
        GoodsInfo item = items.get(pos);

        // is_show == 1 draws the row disabled, and any other value draws it enabled. One branch
        // runs on every bind, so a recycled holder never keeps the previous row's state.
        if (item.is_show == 1) {
            updateEnableState(false,bh,item);
        } else {
            updateEnableState(true,bh,item);
        }
        bh.productName.setText(item.goods_name);

        bh.productPrice.setText(Utils.formatPrice(item.sales_price) + "元/" + item.unit);
        Glide.with(context).load(item.images).placeholder(R.mipmap.ic_placeholder).apply(requestOptions).diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true).into(bh.productImage);


        // Each bind resets both stock fields to stock_quantity, dropping any +/- changes made on
        // screen.
        bh.productStock.setText("" + item.stock_quantity);
        bh.productStockEdit.setText("" + item.stock_quantity);

        // pos is the position at bind time. Action codes: 0 comes from the edit button and the
        // image, 1 from enable, 2 from disable.
        bh.productEdit.setOnClickListener(v -> {
            itemClickListener.onProductAction(0,pos);
        });

        bh.productEnable.setOnClickListener(v -> {
            itemClickListener.onProductAction(1,pos);
        });

        bh.productDisable.setOnClickListener(v -> {
            itemClickListener.onProductAction(2,pos);
        });

        bh.productImage.setOnClickListener(v -> {
            itemClickListener.onProductAction(0,pos);
        });
    }


    // Shows the product as enabled (stock editable via +/-) or as disabled.
    public final void updateEnableState(boolean enable, ViewHolder bh,GoodsInfo item) {
        if (enable) {

            bh.productEnable.setVisibility(View.GONE);
            bh.productDisable.setVisibility(View.VISIBLE);
            bh.productStockEdit.setEnabled(true);
            bh.productDisableLayer.setVisibility(View.GONE);
            bh.productEdit.setBackground(context.getResources().getDrawable(R.drawable.bg_text));
            bh.productEdit.setTextColor(context.getResources().getColor(R.color.text));

            bh.stockMinus.setImageResource(R.drawable.ic_stock_minus);
            bh.stockAdd.setImageResource(R.drawable.ic_stock_plus);

            // These listeners are set only for enabled rows and are cleared in the disabled
            // branch.
            bh.stockAdd.setOnClickListener(v-> {
                try {
                    // Text that is not an int throws and the catch swallows it, so the click
                    // changes nothing.
                    int number = Integer.parseInt(bh.productStockEdit.getText().toString()) + 1;
                    bh.productStockEdit.setText("" + number);
                    bh.productStock.setText("" + number);
                    // Compared with stock_quantity, which these clicks never change. With stock 5,
                    // + gives 6 and reports (6, true); - back to 5 reports (5, false).
                    if (number != item.stock_quantity) {
                        stockChangeListener.onStockChanged(item.sku_no, number, true);
                    } else {
                        stockChangeListener.onStockChanged(item.sku_no, item.stock_quantity, false);
                    }
                }catch (Exception e) {
                }

            });

            bh.stockMinus.setOnClickListener(v-> {
                try {
                    int number = Integer.parseInt(bh.productStockEdit.getText().toString());
                    // Stock never goes below 0. At 0 the click neither changes the text nor calls
                    // the listener.
                    if (number >0) {
                        number = number - 1;
                        bh.productStockEdit.setText("" + number);
                        bh.productStock.setText("" + number);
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
            bh.productDisableLayer.setVisibility(View.VISIBLE);
            bh.productEnable.setVisibility(View.VISIBLE);
            bh.productDisable.setVisibility(View.GONE);

            // Blocks typing into the stock field while the row is disabled.
            bh.productStockEdit.setEnabled(false);

            bh.stockMinus.setImageResource(R.drawable.ic_stock_minus_disabled);
            bh.stockAdd.setImageResource(R.drawable.ic_stock_plus_disabled);
            // a recycled holder may still carry the listeners of an enabled product
            bh.stockAdd.setOnClickListener(null);
            bh.stockMinus.setOnClickListener(null);

            bh.productEdit.setBackground(context.getResources().getDrawable(R.drawable.bg_text_gray));
            bh.productEdit.setTextColor(context.getResources().getColor(R.color.text_gray));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Returns null for out-of-range positions instead of throwing.
     */
    public GoodsInfo getItem(int position) {
        if (position<0 ||position>=items.size()) {
            return null;
        }
        return items.get(position);
    }

    public void refreshItem(int position) {
        notifyItemChanged(position);
    }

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
            // Fills every @BindView field from itemView, so these ids must exist in
            // item_product_detail2.
            ButterKnife.bind(this, itemView);
        }
    }

    public interface ProductItemClickListener {
        void onProductAction(int action,int pos);
    }

}
