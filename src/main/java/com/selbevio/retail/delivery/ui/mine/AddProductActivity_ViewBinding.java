/*
 * Binds the product add/edit screen's views into AddProductActivity fields and wires each tap to
 * an activity method, a network query or a dialog. The category text and the category selector
 * send the same GET for the category list, and the unit selector queries units. Submit and
 * finish-editing both call submitProduct. The shelf toggle and the delete dialog act only when
 * target.product is set. The picture gate checks target.product and also target.categoryId. Both
 * dialogs are stored on the activity, and imageSourceDialog is checked again on the next camera
 * tap.
 */
package com.selbevio.retail.delivery.ui.mine;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;

import com.selbevio.retail.delivery.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.belbevan.http.Ok;

import app.common.ApiUrls;

public class AddProductActivity_ViewBinding implements Unbinder {
    public AddProductActivity_ViewBinding(AddProductActivity target, View source) {
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
        // searchLayout keeps the plain View with no cast, and its taps are passed straight to
        // onSearchEditClick.
        View searchLayoutView = Utils.findRequiredView(source, R.id.search_layout, "field 'searchLayout' and method 'onSearchEditClick'");
        target.searchLayout = searchLayoutView;
        searchLayoutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onSearchEditClick(view);
            }
        });

        // The view is only checked to exist, it is not kept
        Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'searchEdit'", TextView.class);
        target.imagePickedView = Utils.findRequiredViewAsType(source, R.id.image_picked_view, "field 'imagePickedView'", ImageView.class);
        // Although categoryText is an EditText, tapping it asks for the category list exactly as
        // category_selector does, and CategoryListCallback handles the reply.
        View categoryTextView = Utils.findRequiredView(source, R.id.category_text, "field 'categoryText' and method 'onCategorySelectorClick'");
        target.categoryText = Utils.castView(categoryTextView, R.id.category_text, "field 'categoryText'", EditText.class);
        categoryTextView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                Ok.get(ApiUrls.buildUrl("online/retailer/category/query"), new AddProductActivity.CategoryListCallback(target, target), true);
            }
        });
        target.productName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'productName'", EditText.class);
        target.productUnit = Utils.findRequiredViewAsType(source, R.id.product_unit, "field 'productUnit'", EditText.class);
        target.productPrice = Utils.findRequiredViewAsType(source, R.id.product_price, "field 'productPrice'", EditText.class);
        target.productStock = Utils.findRequiredViewAsType(source, R.id.product_stock, "field 'productStock'", EditText.class);
        target.productCost = Utils.findRequiredViewAsType(source, R.id.product_cost_price, "field 'productCost'", EditText.class);
        target.productSku = Utils.findRequiredViewAsType(source, R.id.product_sku_no, "field 'productSku'", EditText.class);
        target.productCapacity = Utils.findRequiredViewAsType(source, R.id.product_capacity, "field 'productCapacity'", EditText.class);
        View submitView = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onSubmitClick'");
        target.submit = Utils.castView(submitView, R.id.submit, "field 'submit'", TextView.class);
        // Submit and finish_editing both lead to submitProduct, so the two buttons save through
        // the same path.
        submitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.submitProduct();
            }
        });
        target.productSkuLayout = Utils.findRequiredView(source, R.id.product_sku_layout, "field 'productSkuLayout'");
        target.productEditLayout = Utils.findRequiredView(source, R.id.product_edit_layout, "field 'productEditLayout'");
        View productEditSubmitView = Utils.findRequiredView(source, R.id.edit_product, "field 'productEditSubmit' and method 'onProductEditClick'");
        target.productEditSubmit = Utils.castView(productEditSubmitView, R.id.edit_product, "field 'productEditSubmit'", TextView.class);
        productEditSubmitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // castParam turns the tapped view into a TextView so its label can be read. One
                // label sends changeShelfStatus with false and the other with true. Any other
                // label, or a null product, does nothing.
                TextView button = Utils.castParam(view, "doClick", 0, "onProductEditClick", 0, TextView.class);
                if (target.product != null) {
                    long goodsId = target.product.goods_id;
                    if (button.getText().toString().equals("下架")) {
                        target.changeShelfStatus(goodsId, false);
                    } else if (button.getText().toString().equals("上架")) {
                        target.changeShelfStatus(goodsId, true);
                    }
                }
            }
        });
        View productDeleteView = Utils.findRequiredView(source, R.id.delete, "field 'productDelete' and method 'onDeleteClick'");
        // The delete view is only type-checked here and is not stored on the activity.
        Utils.castView(productDeleteView, R.id.delete, "field 'productDelete'", TextView.class);
        productDeleteView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // A new confirm dialog is inflated on each tap and stored in target.confirmDialog,
                // replacing any earlier one; with no product, the tap does nothing.
                if (target.product != null) {
                    View dialogView = LayoutInflater.from(target).inflate(R.layout.dialog_confirm, null);
                    TextView titleView = dialogView.findViewById(R.id.title);
                    TextView contentView = dialogView.findViewById(R.id.content);
                    TextView confirmView = dialogView.findViewById(R.id.submit);
                    TextView cancelView = dialogView.findViewById(R.id.cancel);
                    titleView.setText("商品删除确认");
                    contentView.setText("是否删除该商品");
                    cancelView.setGravity(Gravity.CENTER);
                    confirmView.setText("删除");
                    confirmView.setTextColor(-2212547);
                    cancelView.setText("取消");
                    // DeleteClickListener gets the product held at the moment the dialog is built,
                    // so a later change to target.product does not change what this dialog
                    // deletes.
                    confirmView.setOnClickListener(new AddProductActivity.DeleteClickListener(target, target.product));
                    cancelView.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View p1) {
                            target.onCancelClick(p1);
                        }
                    });
                    AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(target, R.style.ConfirmDialogTheme));
                    builder.setView(dialogView);
                    target.confirmDialog = builder.create();
                    target.confirmDialog.show();
                }
            }
        });
        View finishEditingView = Utils.findRequiredView(source, R.id.finish_editing, "field 'finishEditing' and method 'onFinishEditingClick'");
        target.finishEditing = Utils.castView(finishEditingView, R.id.finish_editing, "field 'finishEditing'", TextView.class);
        finishEditingView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.submitProduct();
            }
        });
        Utils.findRequiredView(source, R.id.camera_layout, "method 'onCameraClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // Products of category 1000 (tobacco) take no custom picture
                if (target.product != null && 1000L == target.product.category_id || 1000L == target.categoryId) {
                    ApiUrls.showToast("烟草商品暂不支持自定义图片");
                    return;
                }
                // A new sheet is built only when none exists or the last one is no longer showing,
                // so a tap while it is open does nothing; the old dialog object is replaced.
                if (target.imageSourceDialog == null || !target.imageSourceDialog.isShowing()) {
                    target.imageSourceDialog = new BottomSheetDialog(target);
                    View popupView = target.getLayoutInflater().inflate(R.layout.layout_image_source, null);
                    popupView.findViewById(R.id.pick_from_gallery).setOnClickListener(new View.OnClickListener() {
                        public void onClick(View p1) {
                            target.onPickFromGalleryClick(p1);
                        }
                    });
                    popupView.findViewById(R.id.open_camera).setOnClickListener(new View.OnClickListener() {
                        public void onClick(View p1) {
                            target.onTakePhotoClick(p1);
                        }
                    });
                    target.imageSourceDialog.setContentView(popupView);
                    target.imageSourceDialog.show();
                }
            }
        });
        Utils.findRequiredView(source, R.id.category_selector, "method 'onCategorySelectorClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                Ok.get(ApiUrls.buildUrl("online/retailer/category/query"), new AddProductActivity.CategoryListCallback(target, target), true);
            }
        });

        // The unit list comes from its own endpoint and is handled by UnitListCallback, separate
        // from the category query.
        Utils.findRequiredView(source, R.id.product_unit_selector, "method 'onUnitSelectorClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                Ok.get(ApiUrls.buildUrl("goods/spu/unit/query"), new AddProductActivity.UnitListCallback(target, target), true);
            }
        });

        // Tapping the input area hides the keyboard; when nothing has focus, a new view is created
        // so getWindowToken is never called on null.
        Utils.findRequiredView(source, R.id.input_view, "method 'onMainLayoutClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                InputMethodManager manager = (InputMethodManager)target.getSystemService("input_method");
                View currentView = target.getCurrentFocus();
                if (currentView == null) {
                    currentView = new View(target);
                }
                manager.hideSoftInputFromWindow(currentView.getWindowToken(), 0);
            }
        });
        // Close ends the activity directly, without calling submitProduct.
        Utils.findRequiredView(source, R.id.btn_close, "method 'onCloseClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.finish();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
