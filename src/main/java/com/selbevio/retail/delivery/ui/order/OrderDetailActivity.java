/*
 * Shows one delivery order fetched by id and lets the retailer act on it. loadOrderDetail requests
 * the order, keeps it in the order field, fills the text views and product list, and chooses which
 * action buttons appear from the order's status string. A button click either posts an action at
 * once or first opens a confirm or reason dialog. postOrderAction sends the order id and a type
 * string to the maintain endpoint, broadcasts a list refresh, and reloads the detail when the
 * response code is zero. A first-run guide popup next to the screenshot button, and saving the
 * content layout to the gallery, complete the screen.
 */
package com.selbevio.retail.delivery.ui.order;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.belbevan.http.Ok;
import com.belbevan.http.OkErr;
import com.selbevio.retail.delivery.MainTabActivity;
import com.selbevio.retail.delivery.R;
import com.selbevio.retail.delivery.base.BaseDarkActivity;
import com.selbevio.retail.delivery.ui.order.OrderItemAdapter.OrderButtonClickListener;
import com.selbevio.retail.delivery.ui.mine.model.AddProductEntity;
import com.selbevio.retail.delivery.utils.Utils;

import app.common.ApiUrls;
import app.delivery.auth.TokenExpiredHandler;
import app.order.OrderInfo;
import app.order.OrderResponse;
import app.product.model.GoodsInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 *  订单跟踪详情
 */
public class OrderDetailActivity extends BaseDarkActivity {

    /**
     * Static entry that forwards to the private postOrderAction on the given activity; the remark
     * dialog's confirm handler goes through it instead of calling the method directly.
     */
    public static void startOrderAction(OrderDetailActivity activity, int actionType, OrderInfo order) {
        activity.postOrderAction(actionType, order);
    }

    /**
     * Root of the content captured by the save-screenshot button; its current width and height set
     * the bitmap size.
     */
    @BindView(R.id.screenshot_layout)
    public ViewGroup screenshotLayout;

    /**
     * Shown by showNetworkError when a request fails, and hidden again on any successful response.
     */
    @BindView(R.id.network_error_layout)
    public View networkErrorLayout;

    @BindView(R.id.contact_person)
    public TextView contactPerson;

    @BindView(R.id.order_amount)
    public TextView orderAmount;

    @BindView(R.id.user_mobile)
    public TextView userMobile;

    @BindView(R.id.user_address)
    public TextView userAddress;

    @BindView(R.id.order_number)
    public TextView orderNumber;

    @BindView(R.id.order_create_time)
    public TextView orderCreateTime;

    @BindView(R.id.user_remark)
    public TextView userRemark;

    @BindView(R.id.user_remark_layout)
    public View userRemarkLayout;

    @BindView(R.id.product_recycler)
    public RecyclerView productRecycler;

    /**
     * These action buttons, the remark row and the control container are shown or hidden for each
     * order status in loadOrderDetail.
     */
    @BindView(R.id.order_refuse)
    public TextView orderRefuse;
    @BindView(R.id.order_state)
    public TextView orderState;
    @BindView(R.id.order_receipt)
    public TextView orderReceipt;
    @BindView(R.id.order_cancel_confirm)
    public TextView orderCancelConfirm;
    @BindView(R.id.order_remark_layout)
    public View orderRemarkLayout;
    @BindView(R.id.order_remark)
    public TextView orderRemark;
    @BindView(R.id.order_confirm)
    public TextView orderConfirm;
    @BindView(R.id.order_control_layout)
    public View orderControlLayout;

    @BindView(R.id.save_screenshot)
    public ImageView saveScreenshot;

    /**
     * Set to null after the timed dismiss; a dismissal by an outside touch leaves the field set to
     * the closed popup.
     */
    public PopupWindow guidePopup;

    public OrderDetailItemAdapter productAdapter;
    /**
     * Order id from the "orderID" intent extra, 0 when absent; onCreate still loads with 0, while
     * onNewIntent skips the reload for 0.
     */
    public long orderId;
    /**
     * Last order returned by loadOrderDetail, null until the first load succeeds; every action
     * button and dialog reads this field.
     */
    public OrderInfo order;
    /**
     * Two dialog classes from different packages: the receipt confirm uses the AppCompat
     * AlertDialog and the remark dialog uses the platform one; each button handler dismisses its
     * own dialog and nulls its field.
     */
    public androidx.appcompat.app.AlertDialog confirmDialog;
    public AlertDialog remarkDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_detail_activity);
        ButterKnife.bind(this);
        orderId = getIntent().getLongExtra("orderID", 0);
        // The adapter is created before the first load so that the success callback can fill
        // productAdapter.items.
        productAdapter = new OrderDetailItemAdapter(this);
        productRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        productRecycler.setAdapter(productAdapter);
        loadOrderDetail();
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // 引导提示只显示一次，显示后记录标志位
        if ((ApiUrls.getLong("delivery.ui.first", 0L) & 1L) == 0L) {
            // Bit 0 of the stored "delivery.ui.first" value is the guide flag. The dismiss
            // listener ORs in 1 instead of overwriting, so other bits survive. For example, a
            // stored 6 reads 6 & 1 = 0, so the guide shows, and 6 | 1 = 7 is written back.
            final View anchor = saveScreenshot;
            guidePopup = new PopupWindow(this);
            View view = getLayoutInflater().inflate(R.layout.order_guide_popup, null);
            guidePopup.setContentView(view);
            View iknow = view.findViewById(R.id.iknow);
            iknow.setOnClickListener(v -> {
            });

            guidePopup.setWindowLayoutMode(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // A background drawable is needed on older platform versions for setOutsideTouchable
            // to dismiss the popup on touches outside it.
            guidePopup.setBackgroundDrawable(new BitmapDrawable());
            guidePopup.setOutsideTouchable(true);
            // However the guide closes (timed or by a touch outside), it counts as shown.
            guidePopup.setOnDismissListener(() -> ApiUrls.putLong("delivery.ui.first", ApiUrls.getLong("delivery.ui.first", 0L) | 1L));
            // Shown 10 pixels below the screenshot button.
            guidePopup.showAsDropDown(anchor, 0, 10);
            // After 1500 ms the popup closes itself if it is still showing, which fires the
            // dismiss listener and sets the flag; isShowing is false if an outside touch already
            // closed it.
            anchor.postDelayed(()->{
                if (guidePopup != null && guidePopup.isShowing()) {
                    guidePopup.dismiss();
                    guidePopup = null;
                }
            }, 1500);

        }
    }

    @OnClick({R.id.save_screenshot})
    public void onSaveScreenshotClick(View view) {
        // The bitmap matches the layout's laid-out size in pixels, so the layout must already be
        // measured, since createBitmap rejects a zero width or height. ARGB_8888 takes 4 bytes per
        // pixel, so a 1080 by 1920 layout needs about 8.3 MB.
        Bitmap bitmap = Bitmap.createBitmap(screenshotLayout.getWidth(), screenshotLayout.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screenshotLayout.draw(canvas);
        // insertImage writes the bitmap to the shared image store, titled with the order id, and
        // returns the new content URI string or null on failure; isEmpty treats null like an empty
        // string.
        String url = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "订单" + orderId, "");
        if (TextUtils.isEmpty(url)) {
            ApiUrls.showToast("保存失败，请重试");
        } else {
            ApiUrls.showToast("保存成功，请到相册查看");
            // The scan broadcast asks the media scanner to index the saved image so that gallery
            // apps list it.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse(url)));
        }
    }


    @Override
    public void onBackPressed() {
        // Back starts MainTabActivity instead of calling super, so this activity is not finished
        // here.
        Intent intent = new Intent(OrderDetailActivity.this, MainTabActivity.class);
        startActivity(intent);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A reused instance picks up the new order id; a missing extra sets orderId to 0 but skips
        // the reload, so the order already on screen stays.
        orderId = intent.getLongExtra("orderID", 0);
        if (orderId != 0) {
            loadOrderDetail();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Dispatches by view id: accept posts at once, refusing and answering a customer cancel open
     * the reason dialog, and delivery confirm opens the confirm dialog.
     */
    @OnClick({R.id.order_receipt, R.id.order_refuse, R.id.order_confirm, R.id.order_cancel_confirm})
    public void onOrderButtonClick(View view) {
        int id = view.getId();
        if (id == R.id.order_refuse) {
            showRemarkDialog("是否取消接单？", OrderButtonClickListener.ORDER_PARAM_REFUSE, order);
        } else if (id == R.id.order_receipt) {
            postOrderAction(OrderButtonClickListener.ORDER_PARAM_RECEIPT, order);
        } else if (id == R.id.order_confirm) {
            showReceiptConfirmDialog();
        } else if (id == R.id.order_cancel_confirm) {
            showRemarkDialog("是否同意取消订单？", OrderButtonClickListener.ORDER_PARAM_USER_CANCEL, order);
        }

    }

    /**
     * type: 0 接单, 1 拒绝接单, 2 同意取消, 3 确认送达, 4 拒绝取消
     */
    private void postOrderAction(final int type, OrderInfo order) {
        // The request body is JSON holding order_id and a type string chosen by the action; a type
        // that matches no case sends order_id alone. Only refuse adds remarks, taken from
        // order.refused_remark, which showRemarkDialog sets just before the call.
        final JsonObject params = new JsonObject();
        params.addProperty("order_id", order.order_id);
        switch (type) {
            case OrderButtonClickListener.ORDER_PARAM_RECEIPT:
                params.addProperty("type", "receipt");
                break;
            case OrderButtonClickListener.ORDER_PARAM_REFUSE:
                params.addProperty("type", "refuse");
                params.addProperty("remarks", order.refused_remark);
                break;
            case OrderButtonClickListener.ORDER_PARAM_USER_CANCEL:
                params.addProperty("type", "cancel_confirm");
                break;
            case OrderButtonClickListener.ORDER_PARAM_CONFIRM:
                params.addProperty("type", "confirm");
                break;
            case OrderButtonClickListener.ORDER_PARAM_USER_CANCEL_REFUSE:
                params.addProperty("type", "cancel_refuse");
                break;
        }

        String url = ApiUrls.buildUrl("online/retailer/orders/maintain");
        Ok.post(url, params.toString(), new TokenExpiredHandler<AddProductEntity>(this) {

            @Override
            public void fail(OkErr ex) {
                showNetworkError(ex, networkErrorLayout);
            }

            @Override
            public void succ(AddProductEntity response) {
                // The list-refresh broadcast goes out on every successful response, before the
                // code is checked, so listening screens refresh even when the server rejects the
                // action.
                Intent intent = new Intent("delivery.update.order.list");
                LocalBroadcastManager.getInstance(OrderDetailActivity.this).sendBroadcast(intent);
                networkErrorLayout.setVisibility(View.GONE);
                // Only code 0 reloads the detail; a nonzero code leaves the page unchanged and
                // shows no message. Delivery confirm also shows a completed toast before
                // reloading.
                if (response.code == 0) {
                    switch (type) {
                        case OrderButtonClickListener.ORDER_PARAM_RECEIPT:
                        case OrderButtonClickListener.ORDER_PARAM_REFUSE:
                        case OrderButtonClickListener.ORDER_PARAM_USER_CANCEL:
                        case OrderButtonClickListener.ORDER_PARAM_USER_CANCEL_REFUSE:
                            loadOrderDetail();
                            break;
                        case OrderButtonClickListener.ORDER_PARAM_CONFIRM:
                            ApiUrls.showToast("订单已完成");
                            loadOrderDetail();
                            break;
                    }
                }
            }
        }, true);
    }


    /**
     * Fetches the order for orderId with a GET and rebuilds the whole page from the response,
     * including replacing the product rows; on failure it only shows the network error layout and
     * keeps the previous view.
     */
    public void loadOrderDetail() {
        final JsonObject params = new JsonObject();
        params.addProperty("order_id", orderId);
        final String url =  ApiUrls.buildUrl("online/retailer/orders/get", params);
        Ok.get(url, new TokenExpiredHandler<OrderResponse>(this) {

            @Override
            public void fail(OkErr ex) {
                showNetworkError(ex, networkErrorLayout);
            }

            @Override
            public void succ(OrderResponse response) {
                networkErrorLayout.setVisibility(View.GONE);
                order = response.data;
                // Html.fromHtml renders the bold tags around the item count and the price from
                // Utils.formatPrice; %d needs total_quantity to be an integer type, or format
                // throws.
                orderAmount.setText(Html.fromHtml(String.format("共<b>%d</b>件商品合计：<b>¥%s</b>",
                        order.total_quantity, Utils.formatPrice(order.total_amount))));
                orderNumber.setText("" + order.order_no);
                contactPerson.setText(order.real_name);
                userMobile.setText(order.phone);
                userAddress.setText(order.user_address);
                // created_at is in seconds, so it is multiplied by 1000L for Date's milliseconds.
                // The long literal keeps the product from overflowing int, so 1700000000 seconds
                // becomes 1700000000000 ms. The pattern formats in the device's default time zone.
                orderCreateTime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(order.created_at * 1000L)));
                if (!TextUtils.isEmpty(order.remark)) {
                    userRemarkLayout.setVisibility(View.VISIBLE);
                    userRemark.setText(order.remark);
                } else {
                    userRemarkLayout.setVisibility(View.GONE);
                }
                List<GoodsInfo> goods = order.goods;
                // The adapter list is cleared before refilling so a reload never duplicates rows;
                // a null goods list leaves it empty.
                productAdapter.items.clear();
                if (goods != null) {
                    productAdapter.items.addAll(goods);
                }
                productAdapter.notifyDataSetChanged();
                // Each case sets its buttons and layouts explicitly because the same views are
                // reused across reloads; a status that matches no case keeps the visibilities from
                // the previous load.
                switch (order.status) {
                    // INIT offers accept and refuse only.
                    case "INIT":

                        orderRefuse.setVisibility(View.VISIBLE);
                        orderReceipt.setVisibility(View.VISIBLE);
                        orderCancelConfirm.setVisibility(View.GONE);
                        orderConfirm.setVisibility(View.GONE);
                        orderControlLayout.setVisibility(View.VISIBLE);
                        orderRemarkLayout.setVisibility(View.GONE);
                        orderState.setText("待接单");
                        break;
                    case "CANCEL":
                        orderRemark.setText(order.cancel_remark);
                        orderState.setText("消费者已取消");
                        orderRemarkLayout.setVisibility(View.VISIBLE);
                        orderRefuse.setVisibility(View.GONE);
                        orderReceipt.setVisibility(View.GONE);
                        orderCancelConfirm.setVisibility(View.GONE);
                        orderConfirm.setVisibility(View.GONE);
                        orderControlLayout.setVisibility(View.GONE);
                        break;
                    // REFUSE shows the retailer's own refusal remark, and no actions remain.
                    case "REFUSE":
                        orderRemark.setText(order.refused_remark);
                        orderRefuse.setVisibility(View.GONE);
                        orderReceipt.setVisibility(View.GONE);
                        orderCancelConfirm.setVisibility(View.GONE);
                        orderConfirm.setVisibility(View.GONE);
                        orderControlLayout.setVisibility(View.GONE);
                        orderRemark.setText(order.refused_remark);
                        orderRemarkLayout.setVisibility(View.VISIBLE);
                        orderState.setText("零售户已取消");
                        break;
                    // PROCESSING offers only the delivery confirmation.
                    case "PROCESSING":
                        orderRefuse.setVisibility(View.GONE);
                        orderReceipt.setVisibility(View.GONE);
                        orderCancelConfirm.setVisibility(View.GONE);
                        orderConfirm.setVisibility(View.VISIBLE);
                        orderControlLayout.setVisibility(View.VISIBLE);
                        orderRemarkLayout.setVisibility(View.GONE);
                        orderState.setText("配送中");
                        break;
                    // CONFIRM shows the customer's cancel reason along with both the
                    // delivery-confirm and answer-cancel buttons.
                    case "CONFIRM":
                        orderRefuse.setVisibility(View.GONE);
                        orderReceipt.setVisibility(View.GONE);
                        orderCancelConfirm.setVisibility(View.VISIBLE);
                        orderConfirm.setVisibility(View.VISIBLE);
                        orderControlLayout.setVisibility(View.VISIBLE);
                        orderRemarkLayout.setVisibility(View.VISIBLE);
                        orderRemark.setText(order.cancel_remark);
                        orderState.setText("消费者已取消");
                        break;
                    case "SUCCESS":
                        orderRefuse.setVisibility(View.GONE);
                        orderReceipt.setVisibility(View.GONE);
                        orderCancelConfirm.setVisibility(View.GONE);
                        orderConfirm.setVisibility(View.GONE);
                        orderControlLayout.setVisibility(View.GONE);
                        orderRemarkLayout.setVisibility(View.GONE);
                        orderState.setText("已完成");
                        break;
                    // FAIL shows the customer's cancel reason with no actions.
                    case "FAIL":
                        orderRemarkLayout.setVisibility(View.VISIBLE);
                        orderRemark.setText(order.cancel_remark);
                        orderState.setText("消费者已取消");
                        orderRefuse.setVisibility(View.GONE);
                        orderReceipt.setVisibility(View.GONE);
                        orderCancelConfirm.setVisibility(View.GONE);
                        orderConfirm.setVisibility(View.GONE);
                        orderControlLayout.setVisibility(View.GONE);
                        break;
                }
            }
        }, true);
    }

    /**
     * 订单送达，请确认
     */
    private void showReceiptConfirmDialog() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_confirm, null);
        TextView title = dialogView.findViewById(R.id.title);
        TextView content = dialogView.findViewById(R.id.content);
        TextView confirm = dialogView.findViewById(R.id.submit);
        TextView cancel = dialogView.findViewById(R.id.cancel);
        title.setText("订单完成确认");
        content.setText("请确认订单已交到顾客手中");
        confirm.setText("确认送达");
        cancel.setText("还未完成");
        // Confirm posts the delivery-confirm action and then closes the dialog; the reload after
        // success comes from postOrderAction.
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postOrderAction(OrderButtonClickListener.ORDER_PARAM_CONFIRM, order);
                if (confirmDialog != null) {
                    confirmDialog.dismiss();
                    confirmDialog = null;
                }
            }
        });
        cancel.setOnClickListener(v -> {
            if (confirmDialog != null) {
                confirmDialog.dismiss();
                confirmDialog = null;
            }
        });
        // Built through the confirm-dialog theme wrapper and kept in confirmDialog so that both
        // buttons can dismiss it.
        confirmDialog = new androidx.appcompat.app.AlertDialog.Builder(new ContextThemeWrapper(this, R.style.ConfirmDialogTheme))
                .setView(dialogView).create();
        confirmDialog.show();
    }

    /**
     * Builds the reason dialog for refusing the order or for answering a customer's cancel
     * request. Confirm needs non-empty text in the edit field. For a cancel request that field is
     * prefilled and disabled, so confirm always passes.
     */
    private void showRemarkDialog(String title, int actionType, OrderInfo order) {
        if (this.remarkDialog != null && this.remarkDialog.isShowing()) {
            // please make sure only one dialog is being shown
            remarkDialog.dismiss();
        }
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_order_remark, null);
        EditText reasonEdit = dialogView.findViewById(R.id.product_cence_reason);
        TextView titleView = dialogView.findViewById(R.id.hide_good);
        titleView.setText(title);

        TextView confirm = dialogView.findViewById(R.id.confirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For refusal, the typed reason goes into order.refused_remark so that
                // postOrderAction can send it as remarks; for a cancel request the text is only
                // the prefilled label and is not stored.
                if (reasonEdit != null && reasonEdit.getText().length() > 0) {
                    String reason = reasonEdit.getText().toString();
                    switch (actionType) {
                        case OrderButtonClickListener.ORDER_PARAM_REFUSE:
                            order.refused_remark = reason;
                            break;
                        case OrderButtonClickListener.ORDER_PARAM_USER_CANCEL:
                            // The field shows cancel_remark behind its label; the remark stays as it is.
                            break;
                    }
                    OrderDetailActivity.startOrderAction(OrderDetailActivity.this, actionType, order);
                    if (remarkDialog != null) {
                        remarkDialog.dismiss();
                        remarkDialog = null;
                    }
                } else {
                    // An empty field keeps the dialog open and asks for a reason with a toast.
                    ApiUrls.showToast("请输入取消理由");
                }
            }
        });
        TextView cancel = dialogView.findViewById(R.id.cancel_view);
        // For a customer cancel request the cancel button acts as reject and posts the
        // cancel-refuse action before closing; for refusal it only closes the dialog.
        cancel.setOnClickListener(v -> {
            // 拒绝消费者的取消申请
            if (actionType == OrderButtonClickListener.ORDER_PARAM_USER_CANCEL) {
                postOrderAction(OrderButtonClickListener.ORDER_PARAM_USER_CANCEL_REFUSE, order);
            }
            if (remarkDialog != null) {
                remarkDialog.dismiss();
                remarkDialog = null;
            }
        });
        View icon = dialogView.findViewById(R.id.info_icon);
        // Labels and the info icon are set after the listeners are attached; INVISIBLE keeps the
        // icon's space in the layout, unlike GONE.
        switch (actionType) {
            case OrderButtonClickListener.ORDER_PARAM_REFUSE:
                icon.setVisibility(View.VISIBLE);
                cancel.setText("取消");
                confirm.setText("拒绝");
                break;
            case OrderButtonClickListener.ORDER_PARAM_USER_CANCEL:
                icon.setVisibility(View.INVISIBLE);
                reasonEdit.setEnabled(false);
                reasonEdit.setBackground(null);
                reasonEdit.setText("取消原因：" + order.cancel_remark);
                cancel.setText("拒绝");
                confirm.setText("同意取消");
                break;
        }

        // The platform AlertDialog is kept in remarkDialog so that a later call and both buttons
        // can dismiss it.
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.ConfirmDialogTheme));
        remarkDialog = builder.setView(dialogView).create();
        remarkDialog.show();
    }
}
