/*
 * Renders a list of bargain goods as item_product rows in a RecyclerView. The fields are public:
 * the fragment fills and replaces items directly and must then call a notify method. Each row
 * shows name, price per spec, icon, commission and delivery period. When gbuyEnabled is set, a row
 * also shows a detail button and an online/offline toggle driven by is_online. Taps go to the
 * listener as an action code plus the adapter position.
 */
package com.selbevio.retail.delivery.ui.groupbuying.bargain;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selbevio.retail.delivery.R;
import com.selbevio.retail.delivery.utils.Utils;

import app.delivery.bargain.model.BargainGoods;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class BargainGoodsListAdapter extends RecyclerView.Adapter {

    /**
     * Glide loads are tied to this context, which is the hosting activity when created by the
     * fragment.
     */
    public Context context;
    public ProductItemClickListener listener;
    /**
     * The fragment clears and appends to this list in place. getItemCount and onBindViewHolder
     * read it directly.
     */
    public List<BargainGoods> items = new ArrayList<>();
    /**
     * Glide request options applied to every icon load. It is empty as created.
     */
    public RequestOptions requestOptions = new RequestOptions();
    /**
     * This must be set before rows are bound. Changing it later needs notifyDataSetChanged so
     * every visible row re-runs the branch in onBindViewHolder.
     */
    public boolean gbuyEnabled = false;

    public BargainGoodsListAdapter(Context context, ProductItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder vh = (ViewHolder)holder;

        BargainGoods product = items.get(position);
        vh.productName.setText(product.goods_name);
        // The price shows per unit of spec, so a formatted price "12.50" with specs "500g" reads
        // "12.50元/500g".
        vh.productPrice.setText(Utils.formatPrice(product.sales_price) + "元/" + product.specs);

        // skipMemoryCache(true) with DiskCacheStrategy.ALL means each bind reloads the icon from
        // Glide's disk cache or the network, never from memory. requestOptions is applied on top.
        Glide.with(context).load(product.icon_urls).placeholder(R.drawable.pic_placeholder).apply(requestOptions).diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true).into(vh.productImage);

        if (gbuyEnabled) {
            vh.productDetail.setVisibility(View.VISIBLE);
            // is_online must be non-null. Only the exact value "off" counts as offline, and any
            // other value shows the row as online.
            if (product.is_online.equals("off")) {
                updateButtons(false, vh);
            } else {
                updateButtons(true, vh);
            }

            // The listeners are replaced on every bind, so a recycled holder reports the position
            // it was last bound with.
            vh.productDetail.setOnClickListener(v -> listener.onProductAction(ViewHolder.ACTION_DETAIL, position));
            vh.productEnable.setOnClickListener(v -> listener.onProductAction(ViewHolder.ACTION_ENABLE, position));
            vh.productDisable.setOnClickListener(v -> listener.onProductAction(ViewHolder.ACTION_DISABLE, position));
            vh.productImage.setOnClickListener(v -> listener.onProductAction(ViewHolder.ACTION_DETAIL, position));
        } else {
            // With group buying off, all three action buttons are hidden.
            vh.productDetail.setVisibility(View.GONE);
            vh.productEnable.setVisibility(View.GONE);
            vh.productDisable.setVisibility(View.GONE);
        }

        vh.productCommission.setText(Utils.formatPrice(product.commission));
        // deliver_period is concatenated with a fixed suffix, so 2 gives "2日内送达".
        vh.productDeliveryTime.setText(product.deliver_period+"日内送达");
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.productName)
        public TextView productName;
        @BindView(R.id.productImage)
        public ImageView productImage;
        @BindView(R.id.productCommission)
        public TextView productCommission;
        @BindView(R.id.productDetail)
        public TextView productDetail;
        @BindView(R.id.productPrice)
        public TextView productPrice;
        @BindView(R.id.productDisable)
        public TextView productDisable;
        @BindView(R.id.productEnable)
        public TextView productEnable;
        @BindView(R.id.productDisableLayer)
        public TextView productDisableLayer;
        @BindView(R.id.productDeliveryTime)
        public TextView productDeliveryTime;

        /**
         * These codes are passed as the action argument of onProductAction.
         */
        public final static int ACTION_DETAIL = 0;
        public final static int ACTION_ENABLE = 1;
        public final static int ACTION_DISABLE = 2;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * enabled means the item is online. That state shows the disable button and hides the enable
     * button and the dimming layer. The false state shows the layer and the enable button.
     */
    public final void updateButtons(boolean enabled, ViewHolder vh) {
        if (enabled) {
            vh.productEnable.setVisibility(View.GONE);
            vh.productDisable.setVisibility(View.VISIBLE);
            vh.productDisableLayer.setVisibility(View.GONE);
        } else {
            vh.productDisableLayer.setVisibility(View.VISIBLE);
            vh.productEnable.setVisibility(View.VISIBLE);
            vh.productDisable.setVisibility(View.GONE);
        }
    }

    public interface ProductItemClickListener {
        void onProductAction(int action, int position);
    }

    /**
     * Returns null for any position outside items, for example -1 or items.size().
     */
    public BargainGoods getItem(int position) {
        if (position>=0 && position < items.size()) {
            return items.get(position);
        }
        return null;
    }
}
