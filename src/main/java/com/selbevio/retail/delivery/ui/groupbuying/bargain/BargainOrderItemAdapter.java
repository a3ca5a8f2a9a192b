/*
 * Fills each row of the bargain order list from the shared orders list, which the owning fragment
 * replaces or extends and then notifies. Each binding writes the buyer, time and order number, and
 * picks the status button from the order's status string. It also wires a tap on the phone number
 * to a direct call and pushes the order's goods into the row's nested list. Taps on an active
 * status button go to ChangeOrderStateListener with the order, its bind-time position and an
 * action code.
 */
package com.selbevio.retail.delivery.ui.groupbuying.bargain;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selbevio.retail.delivery.R;
import app.delivery.bargain.model.BargainOrder;
import app.delivery.bargain.model.BargainOrderGoods;
import com.selbevio.retail.delivery.ui.groupbuying.purchase.GoodsItemAdapter;
import com.selbevio.retail.delivery.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class BargainOrderItemAdapter extends RecyclerView.Adapter {

    /**
     * Public and changed directly by the fragment. Every change must be followed by a notify call
     * so getItemCount and the rows stay in step.
     */
    public List<BargainOrder> orders = new ArrayList<>();
    public Context context;
    /**
     * Must be set before any status button is tapped, because the click lambdas call it without a
     * null check.
     */
    public ChangeOrderStateListener orderStateListener;

    public BargainOrderItemAdapter(@NonNull Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The adapter is declared without a holder type, so the holder built by onCreateViewHolder
        // is cast back here.
        ViewHolder _holder = (ViewHolder) holder;

        final BargainOrder order = orders.get(position);
        _holder.customerName.setText(order.buyer_name);
        _holder.orderCreateTime.setText(Utils.formatTime(order.created_at));
        _holder.customerMobile.setText(order.buyer_phone);
        _holder.orderNO.setText(order.order_no);

        // Orders still to deliver and finished orders get no button. Rows are recycled, so each
        // other branch resets the text, background and listener, and the button is made visible
        // again below in case the reused row had it hidden.
        if (order.status.equals("undeliver") || order.status.equals("done")) {
            _holder.orderStatus.setVisibility(View.GONE);
        } else {
            if (order.status.equals("unpicked")) {
                _holder.orderStatus.setText("已取货");
                _holder.orderStatus.setBackground(context.getDrawable(R.drawable.btn_shape));
                // For an "unpicked" order the tap reports ORDER_TAKEN, which the fragment posts as
                // a pickup confirmation.
                _holder.orderStatus.setOnClickListener(v -> orderStateListener.onOrderStateChange(order, position, BargainOrderItemListFragment.ORDER_TAKEN));
            } else if (order.status.equals("picked")) {
                _holder.orderStatus.setText("等待消费者确认收货");
                // Clearing the listener stops a recycled row from still firing the previous
                // order's action.
                _holder.orderStatus.setOnClickListener(null);
                _holder.orderStatus.setBackgroundColor(Color.WHITE);
            } else if (order.status.equals("nonotice")) {
                _holder.orderStatus.setText("通知");
                _holder.orderStatus.setBackground(context.getDrawable(R.drawable.btn_shape));
                // For a "nonotice" order the tap reports ORDER_NOTIFY, which the fragment posts as
                // a pickup notice.
                _holder.orderStatus.setOnClickListener(v -> orderStateListener.onOrderStateChange(order, position, BargainOrderItemListFragment.ORDER_NOTIFY));
            }

            _holder.orderStatus.setVisibility(View.VISIBLE);
        }

        // A null or empty phone number makes the tap do nothing. ACTION_CALL places the call at
        // once rather than opening the dialer.
        _holder.customerMobile.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(order.buyer_phone)) {
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    // Asked for first; once granted, the next tap calls.
                    ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.CALL_PHONE}, 0);
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + order.buyer_phone));
                context.startActivity(intent);
            }
        });

        // The holder's constructor already attached a GoodsItemAdapter, so the existing one is
        // reused here and only its items are swapped.
        GoodsItemAdapter goodsAdapter = (GoodsItemAdapter) _holder.productList.getAdapter();
        if (goodsAdapter == null) {
            goodsAdapter = new GoodsItemAdapter(context);
        }
        // Null goods count as an empty list. For example, three goods give a count label ending in
        // (3), and none give (0).
        List<BargainOrderGoods> goods = order.goods == null ? new ArrayList<>() : order.goods;
        _holder.productCount.setText("商品(" + goods.size() + ")");
        if (goods != null) {
            goodsAdapter.items.clear();
            goodsAdapter.items.addAll(goods);
            goodsAdapter.notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_list, parent, false);
        return new ViewHolder(view);
    }

    public interface ChangeOrderStateListener {
        void onOrderStateChange(BargainOrder order, int index, int state);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.product_list)
        public RecyclerView productList;
        @BindView(R.id.order_created_time)
        public TextView orderCreateTime;
        @BindView(R.id.customer_name)
        public TextView customerName;
        @BindView(R.id.customer_mobile)
        public TextView customerMobile;
        @BindView(R.id.order_NO)
        public TextView orderNO;
        @BindView(R.id.order_status)
        public TextView orderStatus;
        @BindView(R.id.product_count)
        public TextView productCount;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            productList.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
            productList.setAdapter(new GoodsItemAdapter(itemView.getContext()));
        }
    }
}
