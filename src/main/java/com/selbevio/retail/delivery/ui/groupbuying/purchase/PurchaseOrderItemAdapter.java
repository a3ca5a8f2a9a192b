/*
 * Drives the purchase order list, where one flat orders list mixes order rows and date header
 * rows: a row whose p_order_id is -1 is a header, and anything else is an order. getItemViewType
 * maps that marker to view type 0 or 1, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills either the order card, with its nested goods list, or the header's date
 * text. The owning fragment fills orders, sets groupByDate and registers as orderReceivedListener
 * to handle the received button.
 */
package com.selbevio.retail.delivery.ui.groupbuying.purchase;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selbevio.retail.delivery.R;

import app.delivery.bargain.model.BargainOrderGoods;
import app.delivery.bargain.model.SupplierOrder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 采购单条目列表。
 */
public class PurchaseOrderItemAdapter
        extends RecyclerView.Adapter<PurchaseOrderItemAdapter.BaseViewHolder>{

    public List<SupplierOrder> orders = new ArrayList<>();

    public Context context;

    /**
     * Read by the fragment when it builds pages: true makes it insert header rows between days,
     * and false leaves the orders ungrouped.
     */
    public boolean groupByDate = true;

    /**
     * Called when the received button is tapped; the tap does nothing while this is null.
     */
    public OrderReceivedListener orderReceivedListener;

    public interface OrderReceivedListener {

        void onOrderReceived(SupplierOrder order, int position);
    }

    public PurchaseOrderItemAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder holder;
        // View type 1 is an order row; any other value, in practice 0 from getItemViewType, gets a
        // header row.
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_purchase_product_list_item, parent, false);
            holder = new ItemViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_list_header, parent, false);
            holder = new HeaderViewHolder(view);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder1, int position) {
        SupplierOrder order = orders.get(position);

        if (order.p_order_id != -1) {
            ItemViewHolder holder = (ItemViewHolder) holder1;

            holder.supplierName.setText(order.supplier_name);

            holder.deliveryTime.setText(formatDeliveryDate(order.deliver_time));

            holder.supplierMobile.setText(order.supplier_phone);

            // The position is read at tap time rather than captured at bind time, so it stays
            // correct after earlier rows are removed.
            holder.productReceived.setOnClickListener(view -> {
                if (orderReceivedListener != null) {
                    orderReceivedListener.onOrderReceived(order, holder.getAdapterPosition());
                }
            });

            // Only orders still in the init status get the received button; the others hide it and
            // relabel the time header.
            if (order.status.equals("init")) {
                holder.productReceived.setVisibility(View.VISIBLE);
            } else {
                holder.productReceived.setVisibility(View.GONE);
                holder.deliveryTimeHeader.setText("收货时间：");
                holder.deliveryTime.setText(formatDeliveryDate(order.deliver_time));
            }

            // ItemViewHolder attaches a GoodsItemAdapter when it is created, so the adapter is
            // normally found here and reused across recycles.
            GoodsItemAdapter adapter = (GoodsItemAdapter) holder.productList.getAdapter();

            if (adapter == null) {
                adapter = new GoodsItemAdapter(context);
            }

            List<BargainOrderGoods> goodsList = order.goods;
            // When goods is null, the nested list is left untouched.
            if (goodsList != null) {
                adapter.items.clear();
                adapter.items.addAll(goodsList);
                adapter.notifyDataSetChanged();
            }
        } else {
            HeaderViewHolder holder = (HeaderViewHolder) holder1;
            // A header row carries the created_at of the first order of its day, copied when the
            // fragment built it.
            String date = formatDeliveryDate(order.created_at);
            holder.header.setText(date + "订单");
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (orders.get(position).p_order_id == -1) {
            return 0;
        }
        return 1;
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    /**
     * Takes seconds since the epoch and multiplies them by 1000 for Calendar. For example, 86400
     * becomes 86400000 milliseconds, one day after the epoch, shown as month and day in the device
     * time zone.
     */
    public final String formatDeliveryDate(long timestamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp * 1000);
        String date = DateFormat.format("MM月dd日", calendar).toString();
        return date;
    }

    public class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public class ItemViewHolder extends BaseViewHolder {

        @BindView(R.id.product_list)
        public RecyclerView productList;

        @BindView(R.id.supplier_name)
        public TextView supplierName;

        @BindView(R.id.delivery_time_header)
        public TextView deliveryTimeHeader;

        @BindView(R.id.delivery_time)
        public TextView deliveryTime;

        @BindView(R.id.supplier_mobile)
        public TextView supplierMobile;

        @BindView(R.id.product_received)
        public TextView productReceived;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            productList.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
            productList.setAdapter(new GoodsItemAdapter(itemView.getContext()));
        }
    }

    public class HeaderViewHolder extends BaseViewHolder {

        @BindView(R.id.header)
        public TextView header;

        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
