/*
 * Shows a list of delivery orders as rows and turns the buttons on each row into calls on an
 * OrderButtonClickListener. onBindViewHolder fills a row from the OrderInfo at its position: the
 * customer block, a nested product list whose expanded state is kept on the order itself, the
 * computed total, the creation time and the remark. It also picks which action buttons and which
 * reason text to show from the order's status string. Receipt goes straight to the listener, while
 * refuse, cancel-confirm and confirm first open a dialog whose buttons then report to the
 * listener. The open dialogs are kept in fields so their own buttons can dismiss them.
 */
package com.selbevio.retail.delivery.ui.order;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selbevio.retail.delivery.R;
import com.selbevio.retail.delivery.ui.home.ProductItemAdapter;
import com.selbevio.retail.delivery.utils.Utils;

import app.order.OrderInfo;
import app.product.model.GoodsInfo;
import app.common.ApiUrls;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Rows are bound from the orders list, which callers fill directly; this adapter never adds to or
 * removes from it.
 */
public class OrderItemAdapter extends RecyclerView.Adapter {

	public Context context;
	/**
	 * Receives every row action, with the action code taken from the OrderButtonClickListener
	 * constants.
	 */
	public OrderButtonClickListener listener;
	/**
	 * Loaded once in the constructor and reused for every row as the showAll end drawable in the
	 * expanded state; expandDrawable is used the same way in the collapsed state.
	 */
	public Drawable collapseDrawable;
	public Drawable expandDrawable;
	public List<OrderInfo> orders = new ArrayList<>();

	public OrderItemAdapter(Context context, OrderButtonClickListener listener) {
		collapseDrawable = context.getResources().getDrawable(R.drawable.ic_product_collapse);
		expandDrawable = context.getResources().getDrawable(R.drawable.ic_product_expand);
		this.context = context;
		this.listener = listener;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		final View view = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.order_item_adapter_view_holder, parent, false);
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
		final ViewHolder viewHolder = (ViewHolder) holder;
		// Holders are reused, so each view whose state varies by order is set on every bind,
		// including resets to GONE.
		final OrderInfo order = orders.get(position);

		// Reset first because this holder may have shown a reason for another order; the status
		// switch below may show it again.
		viewHolder.failReasonLayout.setVisibility(View.GONE);
		// For example, is_cancel 0 with is_refused 2 shows refused_remark here, while is_cancel 2
		// skips it whatever is_refused is.
		if (order.is_cancel != 2 && order.is_refused == 2){
			viewHolder.failReasonLayout.setVisibility(View.VISIBLE);
			viewHolder.failReason.setText("取消原因：" + order.refused_remark);
		}



		// The toggle appears only when there are more than three goods; with three or fewer it
		// stays hidden even if order.showAll is true.
		if (order.Goods.size() <= 3) {
			viewHolder.showAll.setVisibility(View.GONE);
		} else {
			viewHolder.showAll.setVisibility(View.VISIBLE);
		}
		// The handler captures this bind's order, so the detail screen receives its order_id under
		// the key orderID.
		viewHolder.orderItemLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, OrderDetailActivity.class);
				intent.putExtra("orderID", order.order_id);
				context.startActivity(intent);
			}
		});

		viewHolder.customerName.setText(order.real_name);
		// The value is divided by 1000 and shown with at most two decimals, e.g. 1534 gives 1.53
		// and 2000 gives 2 with no decimal point.
		String distance = new DecimalFormat("####.##").format(order.distance / 1000.0);
		viewHolder.customerDistance.setText("距离" + distance + "公里");
		viewHolder.customerLocation.setText(order.user_address);
		// ACTION_DIAL opens the dialer with the number filled in and does not place the call
		// itself.
		viewHolder.contractConsumer.setOnClickListener(view -> {
			Uri uri = Uri.parse("tel:" + order.phone);
			Intent intent = new Intent(Intent.ACTION_DIAL, uri);
			context.startActivity(intent);
		});

		// A new nested adapter is built on every bind and filled with this order's goods, so the
		// expanded state has to come from order.showAll rather than from an earlier adapter.
		ProductItemAdapter productItemAdapter = new ProductItemAdapter();
		productItemAdapter.items.addAll(order.Goods);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
		viewHolder.productList.setLayoutManager(linearLayoutManager);
		// order.showAll carries the expanded state across rebinds and recycling, and the label and
		// drawable below are set to match it.
		productItemAdapter.showAll = order.showAll;
		if (productItemAdapter.showAll) {
			viewHolder.showAll.setText("点击收起");
			viewHolder.showAll.setCompoundDrawablesWithIntrinsicBounds(null, null, collapseDrawable, null);
		} else {
			viewHolder.showAll.setText("展开更多");
			viewHolder.showAll.setCompoundDrawablesWithIntrinsicBounds(null, null, expandDrawable, null);
		}

		viewHolder.productList.setAdapter(productItemAdapter);

		// The toggle decides its direction from the label text, so the strings set above and the
		// ones compared below must stay identical.
		viewHolder.showAll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final TextView textView = (TextView) v;
				final ProductItemAdapter productItemAdapter = (ProductItemAdapter) viewHolder.productList.getAdapter();
				if (textView.getText().toString().equals("展开更多")) {
					textView.setText("点击收起");
					textView.setCompoundDrawablesWithIntrinsicBounds(null, null, collapseDrawable, null);
					// The flag goes both to the live nested adapter and to the order, because
					// notifyItemChanged rebinds this row and the rebind reads only order.showAll.
					productItemAdapter.showAll = true;
					order.showAll = true;
					// position is the one captured at bind time and asks for this row to be bound
					// again with the new state.
					notifyItemChanged(position);
				} else if (textView.getText().toString().equals("点击收起")) {
					textView.setText("展开更多");
					textView.setCompoundDrawablesWithIntrinsicBounds(null, null, expandDrawable, null);
					productItemAdapter.showAll = false;
					order.showAll = false;
					notifyItemChanged(position);
				}
			}
		});

		// Counts goods entries, not the sum of their quantities.
		viewHolder.productCount.setText("商品(" + order.Goods.size() + ")");
		// A status string not listed below leaves -1, which matches no case, so the four buttons
		// and the button bar keep whatever visibility the reused holder last had.
		int status = -1;
		switch (order.status) {
			case "INIT":
				status = 0;
				break;
			case "PROCESSING":
				status = 1;
				break;
			case "CANCEL":
				status = 4;
				break;
			case "CONFIRM":
				status = 2;
				break;
			case "SUCCESS":
				status = 5;
				break;
			case "REFUSE":
				status = 3;
				break;
			case "FAIL":
				status = 6;
				break;
		}

		// Each case sets all four buttons plus the bar and its divider: INIT shows refuse and
		// receipt, PROCESSING only confirm, CONFIRM cancel-confirm and confirm, and the other
		// listed states hide the whole bar.
		switch (status) {
			case 0: {// status = "INIT"
				viewHolder.orderRefuse.setVisibility(View.VISIBLE);
				viewHolder.orderReceipt.setVisibility(View.VISIBLE);
				viewHolder.orderCancelConfirm.setVisibility(View.GONE);
				viewHolder.orderConfirm.setVisibility(View.GONE);

				viewHolder.orderButtonLayout.setVisibility(View.VISIBLE);
				viewHolder.orderButtonDivider.setVisibility(View.VISIBLE);
				break;
			}
			case 1: {// status = "PROCESSING"
				viewHolder.orderRefuse.setVisibility(View.GONE);
				viewHolder.orderReceipt.setVisibility(View.GONE);
				viewHolder.orderCancelConfirm.setVisibility(View.GONE);
				viewHolder.orderConfirm.setVisibility(View.VISIBLE);

				viewHolder.orderButtonLayout.setVisibility(View.VISIBLE);
				viewHolder.orderButtonDivider.setVisibility(View.VISIBLE);
				break;
			}
			// Overrides the reason block chosen above, showing cancel_remark instead.
			case 4: {// status = "CANCEL"
				viewHolder.failReasonLayout.setVisibility(View.VISIBLE);
				viewHolder.failReason.setText("取消原因：" + order.cancel_remark);
				viewHolder.orderRefuse.setVisibility(View.GONE);
				viewHolder.orderReceipt.setVisibility(View.GONE);
				viewHolder.orderCancelConfirm.setVisibility(View.GONE);
				viewHolder.orderConfirm.setVisibility(View.GONE);

				viewHolder.orderButtonLayout.setVisibility(View.GONE);
				viewHolder.orderButtonDivider.setVisibility(View.GONE);
				break;
			}
			// Unlike INIT and PROCESSING, this state also shows the reason block, filled from
			// cancel_remark.
			case 2: {// status = "CONFIRM"
				viewHolder.orderRefuse.setVisibility(View.GONE);
				viewHolder.orderReceipt.setVisibility(View.GONE);
				viewHolder.orderCancelConfirm.setVisibility(View.VISIBLE);
				viewHolder.orderConfirm.setVisibility(View.VISIBLE);

				viewHolder.orderButtonLayout.setVisibility(View.VISIBLE);
				viewHolder.orderButtonDivider.setVisibility(View.VISIBLE);
				viewHolder.failReasonLayout.setVisibility(View.VISIBLE);
				viewHolder.failReason.setText("取消原因：" + order.cancel_remark);
				break;
			}
			case 5: {// status = "SUCCESS"
				viewHolder.orderRefuse.setVisibility(View.GONE);
				viewHolder.orderReceipt.setVisibility(View.GONE);
				viewHolder.orderCancelConfirm.setVisibility(View.GONE);
				viewHolder.orderConfirm.setVisibility(View.GONE);

				viewHolder.orderButtonLayout.setVisibility(View.GONE);
				viewHolder.orderButtonDivider.setVisibility(View.GONE);
				break;
			}
			case 3: {// status = "REFUSE"
				viewHolder.failReasonLayout.setVisibility(View.VISIBLE);
				viewHolder.failReason.setText("取消原因：" + order.refused_remark);
				viewHolder.orderRefuse.setVisibility(View.GONE);
				viewHolder.orderReceipt.setVisibility(View.GONE);
				viewHolder.orderCancelConfirm.setVisibility(View.GONE);
				viewHolder.orderConfirm.setVisibility(View.GONE);

				viewHolder.orderButtonLayout.setVisibility(View.GONE);
				viewHolder.orderButtonDivider.setVisibility(View.GONE);
				break;
			}

			// cancel_remark wins when both remarks are set; with both empty, the block keeps
			// whatever the earlier is_refused check chose.
			case 6: {// status = "FAIL"
				if (!TextUtils.isEmpty(order.cancel_remark)) {
					viewHolder.failReasonLayout.setVisibility(View.VISIBLE);
					viewHolder.failReason.setText("取消原因：" + order.cancel_remark);
				} else if (!TextUtils.isEmpty(order.refused_remark)) {
					viewHolder.failReasonLayout.setVisibility(View.VISIBLE);
					viewHolder.failReason.setText("取消原因：" + order.refused_remark);
				}
				viewHolder.orderRefuse.setVisibility(View.GONE);
				viewHolder.orderReceipt.setVisibility(View.GONE);
				viewHolder.orderCancelConfirm.setVisibility(View.GONE);
				viewHolder.orderConfirm.setVisibility(View.GONE);

				viewHolder.orderButtonLayout.setVisibility(View.GONE);
				viewHolder.orderButtonDivider.setVisibility(View.GONE);
				break;
			}
		}

		// Listeners are set on every bind whether or not the button is visible, and each one
		// captures this bind's order.
		viewHolder.orderReceipt.setOnClickListener(view -> {
			listener.onOrderAction(OrderButtonClickListener.ORDER_PARAM_RECEIPT, order);
		});
		viewHolder.orderRefuse.setOnClickListener(view -> {
			// Refuse and cancel-confirm go through the reason dialog, which calls the listener
			// only after one of its own buttons is pressed.
			showReasonDialog("是否取消接单？", OrderButtonClickListener.ORDER_PARAM_REFUSE, order);
		});
		viewHolder.orderCancelConfirm.setOnClickListener(view -> {
			showReasonDialog("是否同意取消订单？", OrderButtonClickListener.ORDER_PARAM_USER_CANCEL, order);
		});
		viewHolder.orderConfirm.setOnClickListener(view -> {
			showConfirmReceiptDialog(order);
		});

		// Only the last row hides its divider, e.g. with 5 orders just position 4 does.
		if (position == getItemCount() - 1) {
			viewHolder.itemDivider.setVisibility(View.GONE);
		} else {
			viewHolder.itemDivider.setVisibility(View.VISIBLE);
		}


		// Sums sales_price times quantity over the goods, e.g. 1250 × 2 plus 300 × 1 gives 2800,
		// which Utils.formatPrice turns into the shown text.
		long customerAmount = 0;
		for (final GoodsInfo goods : order.Goods) {
			customerAmount += goods.sales_price * goods.quantity;
		}
		viewHolder.customerAmount.setText(Utils.formatPrice(customerAmount));

		// created_at is in seconds; multiplying by 1000L gives milliseconds computed as a long,
		// and the pattern uses the device's default time zone.
		Date date = new Date(order.created_at * 1000L);
		viewHolder.orderCreateTime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date));

		// A null or empty remark hides the whole remark block.
		if (!TextUtils.isEmpty(order.remark)) {
			viewHolder.remarkLayout.setVisibility(View.VISIBLE);
			viewHolder.orderRemark.setText(order.remark);
		} else {
			viewHolder.remarkLayout.setVisibility(View.GONE);
		}
	}



	/**
	 * Only the confirm button reports ORDER_PARAM_CONFIRM; both buttons close the dialog through
	 * the confirmDialog field.
	 */
	public final void showConfirmReceiptDialog(OrderInfo model) {
		final View view = LayoutInflater.from(context).inflate(R.layout.app_common_text3, null);
		TextView title = view.findViewById(R.id.title);
		TextView content = view.findViewById(R.id.content);
		TextView btnConfirm = view.findViewById(R.id.btn_confirm);
		TextView btnCancel = view.findViewById(R.id.btn_cancel);

		title.setText("订单完成确认");
		content.setText("请确认订单已交到顾客手中");
		btnConfirm.setText("确认送达");
		btnCancel.setText("还未完成");
		btnConfirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The listener is called before the dialog closes.
				listener.onOrderAction(OrderButtonClickListener.ORDER_PARAM_CONFIRM, model);
				if (confirmDialog != null){
					confirmDialog.dismiss();
					confirmDialog = null;
				}
			}
		});
		btnCancel.setOnClickListener(v -> {
			if (confirmDialog != null){
				confirmDialog.dismiss();
				confirmDialog = null;
			}
		});

		// The theme wrapper gives the dialog the app's dialog style, and the result is stored in
		// confirmDialog so the button handlers above can dismiss it.
		AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.AppDialogTheme));
		builder.setView(view);
		confirmDialog = builder.create();
		confirmDialog.show();
	}

	/**
	 * Set while the receipt dialog is open and reset to null by its buttons.
	 */
	public AlertDialog confirmDialog;

	/**
	 * Serves two action types: for ORDER_PARAM_REFUSE the user types a reason, and for
	 * ORDER_PARAM_USER_CANCEL the field is read-only and shows the order's cancel_remark.
	 */
	public final void showReasonDialog(String message, final int type, final OrderInfo model){
		// An earlier reason dialog that is still showing is closed first, so only the newest one
		// stays on screen.
		if (reasonDialog != null && reasonDialog.isShowing()) {
			reasonDialog.dismiss();
		}
		final View view = LayoutInflater.from(context).inflate(R.layout.app_common_text2, null);
		EditText textEdit = view.findViewById(R.id.textEdit);
		TextView title = view.findViewById(R.id.messageTitle);
		title.setText(message);
		TextView btnConfirm = view.findViewById(R.id.btn_confirm);
		btnConfirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Confirm proceeds only with non-empty text; otherwise a toast asks for a reason
				// and the dialog stays open. In user-cancel mode the field is prefilled below, so
				// this check always passes there.
				if (textEdit != null && textEdit.getText().length() > 0){
					String reason = textEdit.getText().toString();
					switch (type) {
						case OrderButtonClickListener.ORDER_PARAM_REFUSE:
							// The typed reason is written into the order before the listener
							// receives it.
							model.refused_remark = reason;
							break;
						case OrderButtonClickListener.ORDER_PARAM_USER_CANCEL:
							// The field shows cancel_remark behind its label; the remark stays as it is.
							break;
					}
					// Reported with the same type that opened the dialog.
					listener.onOrderAction(type, model);
					if (reasonDialog != null){
						reasonDialog.dismiss();
						reasonDialog = null;
					}
				}else {
					ApiUrls.showToast("请输入取消理由");
				}
			}
		});
		TextView btnCancel = view.findViewById(R.id.btn_cancel);
		btnCancel.setOnClickListener(view1 -> {
			// In user-cancel mode this button rejects the request and reports
			// ORDER_PARAM_USER_CANCEL_REFUSE; in refuse mode it only closes the dialog.
			if (type == OrderButtonClickListener.ORDER_PARAM_USER_CANCEL){
				listener.onOrderAction(OrderButtonClickListener.ORDER_PARAM_USER_CANCEL_REFUSE, model);
			}
			if (reasonDialog != null){
				reasonDialog.dismiss();
				reasonDialog = null;
			}
		});
		View container = view.findViewById(R.id.container);
		// Labels and field state are set after the listeners, and any other type keeps the
		// layout's own defaults.
		switch (type){
			case OrderButtonClickListener.ORDER_PARAM_REFUSE:
				container.setVisibility(View.VISIBLE);
				btnCancel.setText("取消");
				btnConfirm.setText("拒绝");
				break;
			case OrderButtonClickListener.ORDER_PARAM_USER_CANCEL:
				// INVISIBLE hides the container but keeps its space in the layout, unlike GONE.
				container.setVisibility(View.INVISIBLE);
				// User cancel reason
				textEdit.setEnabled(false);
				textEdit.setBackground(null);
				textEdit.setText("取消原因："+ model.cancel_remark);
				btnCancel.setText("拒绝");
				btnConfirm.setText("同意取消");
				break;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.AppDialogTheme));
		builder.setView(view);
		reasonDialog = builder.create();
		reasonDialog.show();
	}


	/**
	 * Holds the current reason dialog; showReasonDialog replaces it and the dialog's buttons clear
	 * it.
	 */
	public AlertDialog reasonDialog;

	@Override
	public int getItemCount() {
		return orders.size();
	}

	/**
	 * The binding class fills these fields when ButterKnife.bind runs in the constructor, so every
	 * id listed must exist in the row layout.
	 */
	public class ViewHolder extends RecyclerView.ViewHolder {

		@BindView(R.id.orderItemLayout)
		public View orderItemLayout;
		@BindView(R.id.failReasonLayout)
		public ViewGroup failReasonLayout;
		@BindView(R.id.failReason)
		public TextView failReason;
		@BindView(R.id.customerHeader)
		public ImageView customerHeader;
		@BindView(R.id.customerName)
		public TextView customerName;
		@BindView(R.id.contractConsumer)
		public TextView contractConsumer;
		@BindView(R.id.customerLocation)
		public TextView customerLocation;
		@BindView(R.id.customerDistance)
		public TextView customerDistance;
		@BindView(R.id.customerAmount)
		public TextView customerAmount;

		@BindView(R.id.productList)
		public RecyclerView productList;
		@BindView(R.id.showAll)
		public TextView showAll;
		@BindView(R.id.itemDivider)
		public View itemDivider;

		@BindView(R.id.orderRefuse)
		public TextView orderRefuse;
		@BindView(R.id.orderReceipt)
		public TextView orderReceipt;
		@BindView(R.id.orderCancelConfirm)
		public TextView orderCancelConfirm;
		@BindView(R.id.orderConfirm)
		public TextView orderConfirm;

		@BindView(R.id.productCount)
		public TextView productCount;
		@BindView(R.id.orderButtonLayout)
		public View orderButtonLayout;
		@BindView(R.id.orderButtonDivider)
		public View orderButtonDivider;

		@BindView(R.id.orderCreateTime)
		public TextView orderCreateTime;
		@BindView(R.id.remarkLayout)
		public View remarkLayout;
		@BindView(R.id.orderRemark)
		public TextView orderRemark;

		public ViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}


	/**
	 * Action codes passed to onOrderAction. The values do not follow the declaration order
	 * (CONFIRM is 3, USER_CANCEL_REFUSE is 4), so callers should compare against the names.
	 */
	public interface OrderButtonClickListener {
		int ORDER_PARAM_RECEIPT = 0;
		int ORDER_PARAM_REFUSE = 1;
		int ORDER_PARAM_USER_CANCEL = 2;
		int ORDER_PARAM_USER_CANCEL_REFUSE = 4;
		int ORDER_PARAM_CONFIRM = 3;

		void onOrderAction(int action, OrderInfo model);
	}
}
