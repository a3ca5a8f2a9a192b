/*
 * Runs a screen that creates or edits one retail product and sends it to the server. The form is
 * filled from intent extras (a scanned SKU looked up on the server, a product passed as JSON for
 * editing, or a preset category) or from a SearchActivity result. submitProduct then posts it to
 * an add or update endpoint chosen by submitMode. A picture comes from the camera or the gallery
 * and goes through a crop activity, or is re-encoded locally, into cropOutputUri; after a
 * successful save that file is uploaded as base64 against the returned good_id. imagePath instead
 * holds a server image URL and is cleared whenever a local picture replaces it. categoryIds maps
 * category names to ids for submitProduct and finishWithCategory. Every successful save, delete or
 * shelf change finishes the screen with RESULT_OK and a "categoryID" extra.
 */
package com.selbevio.retail.delivery.ui.mine;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.ApiUrls;
import app.delivery.auth.TokenExpiredHandler;
import app.product.model.CategoryInfo;
import app.product.model.CategoryListResponse;
import app.product.model.GoodsInfo;
import app.delivery.shop.GoodsDetailResponse;
import app.widget.DecimalInputFilter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.belbevan.http.LogUtil;
import com.belbevan.http.Ok;
import com.belbevan.http.OkErr;
import com.selbevio.retail.delivery.R;
import com.selbevio.retail.delivery.base.BaseDarkActivity;
import com.selbevio.retail.delivery.ui.mine.model.AddProductEntity;
import com.selbevio.retail.delivery.ui.mine.model.UnitEntity;
import com.selbevio.retail.delivery.ui.mine.model.UploadImageEntity;
import com.selbevio.retail.delivery.ui.product.model.ProductEntity;
import com.selbevio.retail.delivery.ui.search.SearchActivity;
import com.selbevio.retail.delivery.ui.tools.SingleTextAdapter;
import com.selbevio.retail.delivery.utils.Utils;

import rxpermissions.Permission;
import rxpermissions.RxPermissions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements SingleTextAdapter.ItemClickListener so that the picker dialogs built by
 * showPickerDialog report the tapped row back to onItemClick, together with the picker type they
 * were opened with.
 */
public class AddProductActivity extends BaseDarkActivity implements SingleTextAdapter.ItemClickListener {

    @BindView(R.id.image_picked_view)
    public ImageView imagePickedView;
    @BindView(R.id.product_name)
    public EditText productName;
    @BindView(R.id.product_unit)
    public EditText productUnit;
    @BindView(R.id.product_price)
    public EditText productPrice;
    @BindView(R.id.product_stock)
    public EditText productStock;
    @BindView(R.id.product_sku_no)
    public EditText productSku;
    @BindView(R.id.submit)
    public TextView submit;
    @BindView(R.id.title_text)
    public TextView titleText;
    @BindView(R.id.category_text)
    public EditText categoryText;
    @BindView(R.id.product_cost_price)
    public EditText productCost;
    @BindView(R.id.product_sku_layout)
    public View productSkuLayout;
    @BindView(R.id.product_edit_layout)
    public View productEditLayout;
    @BindView(R.id.finish_editing)
    public TextView finishEditing;
    @BindView(R.id.search_layout)
    public View searchLayout;
    @BindView(R.id.edit_product)
    public TextView productEditSubmit;
    @BindView(R.id.product_capacity)
    public EditText productCapacity;

    /**
     * One options object is shared by every Glide load here. Each load first gives it a fresh
     * time-based signature, so Glide does not reuse a cached image for a URL it loaded before.
     */
    public RequestOptions imageOptions = new RequestOptions();
    public BottomSheetDialog pickerDialog;
    public AlertDialog confirmDialog;
    /**
     * The server URL of the product image, sent as "images" on submit. It is null when there is no
     * image, or when a local picture waits in cropOutputUri to be uploaded after the save.
     */
    public String imagePath;
    /**
     * Set only from a search result. A nonzero value switches the screen to CHANGE_MODE_ONLINE,
     * and that mode sends it as good_id.
     */
    public long goodsId;
    /**
     * Also taken from a search result, and sent as "category" only in CHANGE_MODE_ONLINE. The
     * local categoryId in onCreate is a different variable.
     */
    public long categoryId;
    /**
     * Filled by CategoryListCallback. onItemClick indexes it by row position, so it must be the
     * same list the open picker shows.
     */
    public List<CategoryInfo> categories;
    public List<String> units;
    /**
     * Starts as CREATE. The scan lookup in onCreate, the "product" extra, and a search result with
     * a goods id can each change it before submitProduct reads it.
     */
    @SourceType
    public int submitMode = CHANGE_MODE_CREATE;
    public GoodsInfo product;

    /**
     * Serves both as the SearchActivity request code and as the pickerType of the category picker.
     * The unit picker uses the literal 2 instead.
     */
    private static final int REQUEST_CATEGORY = 1;
    // Submit modes: decide whether submitProduct() adds or updates the product
    private static final int CHANGE_MODE_CREATE = 0;
    private static final int CHANGE_MODE_ONLINE = 1;
    private static final int CHANGE_MODE_OFFLINE = 2;
    private static final int CHANGE_MODE_MANUAL_OFFLINE = 3;
    private static final int CHANGE_MODE_UPDATE = 4;

    private static final int REQUEST_CAMERA = 3;
    private static final int REQUEST_GALLERY = 4;
    private static final int REQUEST_CROP = 5;

    public TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The edited field must be non-empty, and so must all five required fields: name,
            // unit, price, stock and category. Cost, SKU and capacity are optional. The edit-mode
            // buttons are toggled only while their layout is visible, that is, while editing an
            // existing product.
            if (s.length() > 0 && !isEmpty(productName) && !isEmpty(productUnit)
                    && !isEmpty(productPrice) && !isEmpty(productStock)
                    && !isEmpty(categoryText)) {
                submit.setEnabled(true);
                if (productEditLayout.getVisibility() == View.VISIBLE) {
                    productEditSubmit.setEnabled(true);
                    finishEditing.setEnabled(true);
                }
            } else {
                submit.setEnabled(false);
                if (productEditLayout.getVisibility() == View.VISIBLE) {
                    productEditSubmit.setEnabled(false);
                    finishEditing.setEnabled(false);
                }
            }
        }
    };
    /**
     * Maps a category name to its id. submitProduct and finishWithCategory look up the id by the
     * current text of categoryText. A name that never entered the map therefore yields no id.
     */
    public Map<String, Long> categoryIds = new HashMap<>();
    /**
     * The file URI the camera app writes its photo to. onActivityResult passes it to cropImage
     * when REQUEST_CAMERA returns.
     */
    public Uri cameraImageUri = null;
    /**
     * The local image waiting for upload. A non-null value after a successful save is what
     * triggers the image upload.
     */
    public Uri cropOutputUri = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_product);
        // Must run before any bound view is touched, because every @BindView field is null until
        // then.
        ButterKnife.bind(this);

        titleText.setText("添加商品");

        // Only the five required fields get the watcher, so typing in cost, SKU or capacity never
        // changes the submit button state.
        productName.addTextChangedListener(inputWatcher);
        productUnit.addTextChangedListener(inputWatcher);
        productPrice.addTextChangedListener(inputWatcher);
        productStock.addTextChangedListener(inputWatcher);
        categoryText.addTextChangedListener(inputWatcher);

        productPrice.setFilters(new InputFilter[]{new DecimalInputFilter(6, 2)});
        productCost.setFilters(new InputFilter[]{new DecimalInputFilter(6, 2)});

        // The scan lookup is asynchronous. Its reply arrives after the rest of onCreate has run,
        // so it can overwrite fields set from the "product" or category extras. It fills the form
        // only when the server returns data with a non-empty sku_no; a failed request changes
        // nothing.
        String sku = getIntent().getStringExtra("sku");
        if (!TextUtils.isEmpty(sku)) {
            JsonObject params = new JsonObject();
            params.addProperty("sku_no", sku);
            Ok.get(ApiUrls.buildUrl("online/retailer/scan/query", params), new TokenExpiredHandler<GoodsDetailResponse>(this) {
                @Override
                public void succ(GoodsDetailResponse detailResponse) {
                    if (detailResponse.data != null && !TextUtils.isEmpty(detailResponse.data.sku_no)) {
                        productSkuLayout.setVisibility(View.VISIBLE);
                        productSku.setText(sku);
                        productName.setText(detailResponse.data.product_name);
                        productCost.setText(Utils.formatPrice(detailResponse.data.cost_price));
                        productPrice.setText(Utils.formatPrice(detailResponse.data.sales_price));
                        productStock.setText(Utils.formatQuantity(detailResponse.data.stock_quantity));
                        productUnit.setText(detailResponse.data.unit);
                        if (detailResponse.data.images != null && !TextUtils.isEmpty(detailResponse.data.images)) {
                            imagePath = detailResponse.data.images;
                            imageOptions.signature(new ObjectKey(String.valueOf(System.currentTimeMillis())));
                            Glide.with(AddProductActivity.this).load(imagePath).apply(imageOptions).into(imagePickedView);
                        }
                        // goods_source "1" selects MANUAL_OFFLINE, which updates the existing
                        // goods record. Any other value selects OFFLINE, which adds the goods
                        // under the looked-up category_id.
                        if (!TextUtils.isEmpty(detailResponse.data.goods_source)
                                && detailResponse.data.goods_source.equals("1")) {
                            submitMode = CHANGE_MODE_MANUAL_OFFLINE;
                        } else
                            submitMode = CHANGE_MODE_OFFLINE;
                        // Kept because both offline modes read category_id, and MANUAL_OFFLINE
                        // also reads goods_id and is_show, from this object in submitProduct.
                        product = new GoodsInfo(detailResponse.data);
                    }
                }

                @Override
                public void fail(OkErr okErr) {

                }
            }, true);
        }

        // In edit mode the JSON extra is decoded into product. Its category name and id go
        // straight into categoryIds, so submitting can resolve the category without loading the
        // category list.
        String goods = getIntent().getStringExtra("product");
        if (!TextUtils.isEmpty(goods)) {
            submitMode = CHANGE_MODE_UPDATE;
            productSkuLayout.setVisibility(View.VISIBLE);
            searchLayout.setVisibility(View.GONE);
            titleText.setText("编辑商品");
            product = new Gson().fromJson(goods, GoodsInfo.class);
            categoryIds.put(product.good_category_name, product.good_category_id);
            productName.setText(product.goods_name);
            productCost.setText(Utils.formatPrice(product.cost_price));
            productPrice.setText(Utils.formatPrice(product.sales_price));
            productStock.setText(Utils.formatQuantity(product.stock_quantity));
            productCapacity.setText(product.spec);
            productUnit.setText(product.unit);
            categoryText.setText(product.good_category_name);
            productSku.setText(product.sku_no);
            if (!TextUtils.isEmpty(product.images)) {
                imagePath = product.images;
                imageOptions.signature(new ObjectKey(String.valueOf(System.currentTimeMillis())));
                Glide.with(this).load(product.images).apply(imageOptions).into(imagePickedView);
            }
            // The shelf button label follows is_show. Its value 2 is the same one
            // changeShelfStatus sends when onShelf is true.
            if (product.is_show == 2) {
                productEditSubmit.setText("下架");
            } else
                productEditSubmit.setText("上架");
            // Editing swaps the single submit button for the edit layout and the finish-editing
            // button. The input watcher toggles those only while the layout is visible.
            submit.setVisibility(View.GONE);
            productEditLayout.setVisibility(View.VISIBLE);
            finishEditing.setVisibility(View.VISIBLE);
        } else {
            submit.setVisibility(View.VISIBLE);
            productEditLayout.setVisibility(View.GONE);
            finishEditing.setVisibility(View.GONE);
        }

        String categoryName = getIntent().getStringExtra("categoryName");
        // -1 marks a missing extra. This runs after the edit-mode setup, so a category passed this
        // way replaces the product's category text and adds its own name-to-id entry.
        long categoryId = getIntent().getLongExtra("categoryId", -1);
        if (categoryId != -1) {
            categoryIds.put(categoryName, categoryId);
            categoryText.setText(categoryName);
        }
    }

    @OnClick(R.id.search_edit)
    public void onSearchEditClick(View view) {
        // The shared-element transition animates searchLayout under the name "search". The chosen
        // goods come back through the REQUEST_CATEGORY branch of onActivityResult.
        startActivityForResult(new Intent(this, SearchActivity.class), REQUEST_CATEGORY,
                ActivityOptions.makeSceneTransitionAnimation(this, searchLayout, "search").toBundle());
    }

    /**
     * Does nothing when the permission is denied. The cached image.jpg is deleted and recreated so
     * an earlier photo cannot be mistaken for the new one. From Android N, a plain file URI handed
     * to another app is rejected, so the camera gets a FileProvider content URI instead.
     */
    public void launchCamera(Permission per) throws Exception {
        if (per.granted) {
            File imageFile = new File(getCacheDir(), "image.jpg");
            try {
                if (imageFile.exists()) {
                    imageFile.delete();
                }
                imageFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                cameraImageUri = FileProvider.getUriForFile(this,
                        "com.selbevio.retail.delivery.provider",
                        imageFile);
            } else {
                cameraImageUri = Uri.fromFile(imageFile);
            }
            Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            i.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
            startActivityForResult(i, REQUEST_CAMERA);
        }
    }

    public final void requestCameraPermission() {
        // RxPermissions emits one Permission per requested permission. Each one is passed to
        // launchCamera, which checks whether it was granted.
        new RxPermissions(this).request(new String[]{Manifest.permission.CAMERA}).subscribe(this::launchCamera);
    }

    /**
     * The gallery result comes back as REQUEST_GALLERY, and its data URI is passed to cropImage.
     */
    public void onPickFromGalleryClick(View v) {
        imageSourceDialog.dismiss();
        imageSourceDialog = null;

        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.setType("image/*");
        startActivityForResult(i, REQUEST_GALLERY);
    }

    /**
     * The source dialog is closed and dropped before the permission request, so the permission
     * prompt does not appear over it.
     */
    public void onTakePhotoClick(View v) {
        imageSourceDialog.dismiss();
        imageSourceDialog = null;
        requestCameraPermission();
    }

    public BottomSheetDialog imageSourceDialog;

    /**
     * Clearing the reference means the next confirmation builds a new dialog instead of reusing a
     * dismissed one.
     */
    public void onCancelClick(View v) {
        if (confirmDialog != null) {
            confirmDialog.dismiss();
            confirmDialog = null;
        }
    }

    @Override
    public void onItemClick(int id, int pickerType) {
        // id is the tapped row's position in the list the picker showed. For categories only the
        // text is set; submitProduct later finds the id through categoryIds by name. For units,
        // the cursor is moved to the end of the new text.
        switch (pickerType) {
            case REQUEST_CATEGORY:
                categoryText.setText(categories.get(id).category_name);
                break;
            case 2:
                productUnit.setText(units.get(id));
                productUnit.setSelection(units.get(id).length());
                break;
        }
        pickerDialog.dismiss();
    }

    /**
     * Sends the image to a system crop activity. The crop returns a 300 by 300 JPEG written to a
     * file, not returned in the result intent, because "return-data" is false. cropOutputUri is
     * set before the activity starts because the REQUEST_CROP branch reads the file from it.
     */
    public final void cropImage(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        cropOutputUri = Uri.parse("file:///" + getCacheDir().getAbsolutePath() + "/image_output.jpg");
        // The crop app cannot reach the cache by a file address, so it writes through the file
        // provider, with write permission granted below.
        Uri cropOutput = FileProvider.getUriForFile(this, "com.selbevio.retail.delivery.provider", new File(cropOutputUri.getPath()));
        intent.putExtra("output", cropOutput);
        if (Build.MANUFACTURER.contains("HUAWEI")) {
            intent.putExtra("aspectX", 9998);
            intent.putExtra("aspectY", 9999);
            intent.putExtra("outputX", 300);
            intent.putExtra("outputY", 300);
        } else {
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("outputX", 300);
            intent.putExtra("outputY", 300);
        }
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("return-data", false);

        // Without a crop activity, show the picked image as it is
        List<ResolveInfo> list = getPackageManager().queryIntentActivities(intent, 0);
        if(list != null && list.size() > 0) {
            for (ResolveInfo info : list) {
                // Every activity that can handle the crop intent is granted write access to the
                // output URI, since the one the user picks is not known in advance.
                grantUriPermission(info.activityInfo.packageName, cropOutput, Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
            startActivityForResult(intent, REQUEST_CROP);
        } else {
            // The picked image is read through the resolver (gallery and camera give content
            // URIs) and written to cropOutputUri, which submitProduct uploads.
            Bitmap bitmap = null;
            try (InputStream in = getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(cropOutputUri.getPath())) {
                bitmap = BitmapFactory.decodeStream(in);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } catch (Exception e) {
                e.printStackTrace();
                cropOutputUri = null;
            }
            // imagePath is cleared so submit does not send an older server URL. The local file is
            // uploaded after the save instead.
            imagePickedView.setImageBitmap(bitmap);
            imagePath = null;
        }
    }

    /**
     * onShelf true sends is_show 2, false sends 1. On code 0 the screen closes with product's
     * category id, so product must already be set, as it is in edit mode. Any other code, or a
     * failed request, keeps the screen open with no message.
     */
    public final void changeShelfStatus(long goodId, boolean onShelf) {
        JsonObject params = new JsonObject();
        params.addProperty("good_id", goodId);
        params.addProperty("is_show", onShelf ? 2 : 1);
        String url = ApiUrls.buildUrl("online/goods/update");

        Ok.post(url, params.toString(), new TokenExpiredHandler<ProductEntity>(this) {
            @Override
            public void succ(ProductEntity o) {
                if (o.code == 0) {
                    ApiUrls.showToast(onShelf ? "上架成功" : "下架成功");
                    Intent intent = new Intent();
                    intent.putExtra("categoryID", product.good_category_id);
                    AddProductActivity.this.setResult(RESULT_OK, intent);
                    AddProductActivity.this.finish();
                }
            }

            @Override
            public void fail(OkErr okErr) {

            }
        }, true);
    }

    /**
     * Turns the unit list reply into plain unit names, stores them in units and opens the picker
     * with type 2. An empty or missing list opens no dialog.
     */
    public static class UnitListCallback extends TokenExpiredHandler<UnitEntity> {
        private final AddProductActivity activity;

        public UnitListCallback(AddProductActivity activity, Activity context) {
            super(context);
            this.activity = activity;
        }

        @Override
        public void succ(UnitEntity entity) {
            if (entity.data != null && entity.data.size() > 0) {
                activity.units = new ArrayList<>();
                for (UnitEntity.DataBean bean : entity.data) {
                    activity.units.add(bean.unit);
                }
                showPickerDialog(activity, activity.units, 2);
            }
        }

        @Override
        public void fail(OkErr okErr) {

        }
    }

    /**
     * Stores the categories, records every name-to-id pair in categoryIds and opens the picker
     * with type REQUEST_CATEGORY. If two categories share a name, the later id replaces the
     * earlier one in the map.
     */
    public static class CategoryListCallback extends TokenExpiredHandler<CategoryListResponse> {
        private final AddProductActivity activity;

        public CategoryListCallback(AddProductActivity activity, Activity context) {
            super(context);
            this.activity = activity;
        }

        @Override
        public void succ(CategoryListResponse resp) {
            if (resp.data != null && resp.data.size() > 0) {
                activity.categories = resp.data;
                List<String> categoryNames = new ArrayList<>();
                for (CategoryInfo categoryInfo : activity.categories) {
                    categoryNames.add(categoryInfo.category_name);
                    activity.categoryIds.put(categoryInfo.category_name, categoryInfo.category_id);
                }
                showPickerDialog(activity, categoryNames, REQUEST_CATEGORY);
            }
        }

        @Override
        public void fail(OkErr okErr) {

        }
    }

    public static class DeleteClickListener implements View.OnClickListener {
        private final AddProductActivity activity;
        private final GoodsInfo goodsInfo;

        public DeleteClickListener(AddProductActivity activity, GoodsInfo goodsInfo) {
            this.activity = activity;
            this.goodsInfo = goodsInfo;
        }

        @Override
        public void onClick(View v) {
            // The delete request is only started here; the confirmation dialog closes at once,
            // without waiting for the server's answer.
            deleteProduct(activity, goodsInfo);
            activity.confirmDialog.dismiss();
        }
    }

    /**
     * Any picker still showing is dismissed and a new bottom sheet is built each call. The adapter
     * gets the activity as its listener and keeps pickerType, so onItemClick can tell which list
     * the row came from.
     */
    public static void showPickerDialog(AddProductActivity activity, List<String> data, int pickerType) {
        if (activity.pickerDialog != null && activity.pickerDialog.isShowing()) {
            activity.pickerDialog.dismiss();
        }

        activity.pickerDialog = new BottomSheetDialog(activity);
        View dialogLayout = activity.getLayoutInflater().inflate(R.layout.dialog_single_text_select, null);
        ((RecyclerView) dialogLayout.findViewById(R.id.recycler_view)).setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        ((RecyclerView) dialogLayout.findViewById(R.id.recycler_view)).setAdapter(new SingleTextAdapter(activity, data, activity, pickerType));

        activity.pickerDialog.setContentView(dialogLayout);
        activity.pickerDialog.show();
    }

    /**
     * Posts goods_id to the delete endpoint. On code 0 it shows a toast and finishes with the
     * product's category id; any other code or failure leaves the screen as it is.
     */
    public static void deleteProduct(AddProductActivity activity, GoodsInfo product) {
        long goodsId = product.goods_id;

        JsonObject params = new JsonObject();
        params.addProperty("goods_id", goodsId);
        String url = ApiUrls.buildUrl("online/retailer/goods/delete");

        Ok.post(url, params.toString(), new TokenExpiredHandler<ProductEntity>(activity) {
            @Override
            public void succ(ProductEntity entity) {
                if (entity.code == 0) {
                    ApiUrls.showToast("删除成功");
                    Intent intent = new Intent();
                    intent.putExtra("categoryID", product.good_category_id);
                    activity.setResult(RESULT_OK, intent);
                    activity.finish();
                }
            }

            @Override
            public void fail(OkErr okErr) {

            }
        }, true);
    }

    /**
     * Collects the fields shared by all modes, then adds mode-specific ones and picks the add or
     * update URL by submitMode. Stock is parsed as an int in CREATE and OFFLINE, where text like
     * "1.5" fails and stock_quantity is left out. In the other three modes the raw text is sent
     * unchanged.
     */
    public final void submitProduct() {
        String nameStr = productName.getText().toString();
        String unitStr = productUnit.getText().toString();
        String priceStr = productPrice.getText().toString();
        String stockStr = productStock.getText().toString();
        String categoryStr = categoryText.getText().toString();
        String skuStr = productSku.getText().toString();
        String costStr = productCost.getText().toString();

        JsonObject params = new JsonObject();
        try {
            // Price and cost are sent as the nearest whole hundredths, so "12.5" becomes 1250 and
            // "2.3" 230. If the price
            // does not parse, both sales_price and cost_price are left out, because they share one
            // try block.
            int price = (int) Math.round(Double.parseDouble(priceStr) * 100);
            params.addProperty("sales_price", price);
            if (!TextUtils.isEmpty(costStr)) {
                int cost = (int) Math.round(Double.parseDouble(costStr) * 100);
                params.addProperty("cost_price", cost);
            }
        } catch (Exception ignored) {

        }

        if (!isEmpty(productCapacity)) {
            params.addProperty("spec", productCapacity.getText().toString());
        }

        // "images" is sent only for a server URL. A local picture is uploaded separately once the
        // save succeeds.
        if (imagePath != null) params.addProperty("images", imagePath);
        params.addProperty("good_name", nameStr);
        params.addProperty("good_category_name", categoryStr);
        // The category id is looked up by the name currently shown, not by a stored id. For
        // example, the edit-mode entry put in by onCreate supplies it here.
        params.addProperty("good_category", categoryIds.get(categoryStr));
        params.addProperty("unit", unitStr);
        params.addProperty("sku_no", skuStr);

        String url = "";
        switch (submitMode) {
            case CHANGE_MODE_CREATE:
                try {
                    params.addProperty("stock_quantity", Integer.parseInt(stockStr));
                } catch (Exception ignored) {

                }
                params.addProperty("is_show", 2);
                url = ApiUrls.buildUrl("online/goods/add");
                break;
            case CHANGE_MODE_ONLINE:
                // ONLINE uses goodsId and categoryId taken from the search result, and puts the
                // goods on the shelf with is_show 2.
                params.addProperty("good_id", goodsId);
                params.addProperty("is_show", 2);
                params.addProperty("stock_quantity", stockStr);
                params.addProperty("category", categoryId);
                url = ApiUrls.buildUrl("online/goods/update");
                break;
            case CHANGE_MODE_OFFLINE:
                // OFFLINE adds the goods again as new, under the category_id from the scan lookup.
                params.addProperty("category", product.category_id);
                try {
                    params.addProperty("stock_quantity", Integer.parseInt(stockStr));
                } catch (Exception ignored) {

                }
                params.addProperty("is_show", 2);
                url = ApiUrls.buildUrl("online/goods/add");
                break;
            case CHANGE_MODE_MANUAL_OFFLINE:
            case CHANGE_MODE_UPDATE:
                params.addProperty("stock_quantity", stockStr);
                params.addProperty("good_id", product.goods_id);
                // Both update modes resend the product's existing is_show, so saving the form
                // keeps the current shelf state.
                params.addProperty("is_show", product.is_show);
                params.addProperty("category", product.category_id);
                url = ApiUrls.buildUrl("online/goods/update");
                break;

        }

        Ok.post(url, params.toString(), new TokenExpiredHandler<AddProductEntity>(this) {
            @Override
            public void succ(AddProductEntity entity) {
                LogUtil.e("return " + entity.code);
                // 0 is success. 1202 does nothing, so there is no message and the screen stays
                // open. Any other code shows the server message and also keeps the screen open.
                switch (entity.code) {
                    case 0:
                        // A non-null cropOutputUri means a local image was picked. It is uploaded
                        // against the returned good_id, and the screen closes once the upload
                        // answers.
                        if (cropOutputUri != null) {
                            // Upload the cropped image before leaving
                            long goodId = entity.data.good_id;
                            String path = cropOutputUri.getPath();
                            LogUtil.e("uploadImage called");
                            JsonObject uploadParams = new JsonObject();
                            // The whole cropped file is read and sent inline as base64, together
                            // with the id of the goods just saved.
                            uploadParams.addProperty("image_base64", Utils.imageToBase64(path));
                            uploadParams.addProperty("good_id", goodId);
                            String uploadUrl = ApiUrls.buildUrl("online/goods/images/upload");
                            Ok.post(uploadUrl, uploadParams.toString(), new TokenExpiredHandler<UploadImageEntity>(AddProductActivity.this) {
                                @Override
                                public void succ(UploadImageEntity o) {
                                    if (o.code == 0) {
                                        // finish() does not stop this method, so the local image
                                        // file is still deleted after the result is set.
                                        finishWithCategory(AddProductActivity.this, categoryStr);
                                        if (cropOutputUri != null) {
                                            File file = new File(cropOutputUri.getPath());
                                            if (file.exists()) {
                                                file.delete();
                                            }
                                        }
                                    } else {
                                        // A non-zero upload code is routed into fail, which shows
                                        // the server's message and then closes the screen.
                                        fail(new OkErr(o.code, o.message));
                                    }
                                }

                                // The goods are saved, so the screen closes with the message
                                // and a second submit cannot add them again.
                                @Override
                                public void fail(OkErr okErr) {
                                    ApiUrls.showToast(okErr.msg);
                                    finishWithCategory(AddProductActivity.this, categoryStr);
                                }
                            }, true);
                        } else {
                            finishWithCategory(AddProductActivity.this, categoryStr);
                        }
                        break;
                    
                    case 1202:
                        break;
                        
                    default:
                        ApiUrls.showToast(entity.message);
                        break;
                }
            }


            @Override
            public void fail(OkErr okErr) {
                // The save itself failed, so only a message is shown. The screen stays open, and
                // the user can correct the form and submit again.
                ApiUrls.showToast(okErr.msg);
            }
        }, true);
    }

    /**
     * The category id in the result is resolved from the name through categoryIds, so it matches
     * whatever category the form showed at submit time.
     */
    public static void finishWithCategory(AddProductActivity activity, String categoryName) {
        Intent intent = new Intent();
        intent.putExtra("categoryID", activity.categoryIds.get(categoryName));
        activity.setResult(RESULT_OK, intent);
        activity.finish();
    }

    private static boolean isEmpty(EditText editText) {
        return TextUtils.isEmpty(editText.getText().toString());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera, gallery, crop or search leaves the form and all image state as it
        // was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CATEGORY:
                    // Fills the form from the goods chosen in SearchActivity. Price and cost
                    // arrive as whole numbers and are shown through Utils.formatPrice. A stock of
                    // 0, or no stock extra at all, is shown as "999", while a stock of 12 is shown
                    // as "12".
                    String name = data.getStringExtra("name");
                    String unit = data.getStringExtra("unit");
                    String category = data.getStringExtra("category");
                    long price = data.getLongExtra("price", 0L);
                    String sku = data.getStringExtra("sku");
                    int stock = data.getIntExtra("stock", 0);
                    long cost = data.getLongExtra("cost", 0L);
                    String image = data.getStringExtra("image");
                    categoryId = data.getLongExtra("categoryId", 0L);
                    goodsId = data.getLongExtra("goodsId", 0L);

                    productName.setText(name == null ? "" : name);
                    productUnit.setText(unit == null ? "" : unit);
                    categoryText.setText(category == null ? "" : category);
                    productPrice.setText(Utils.formatPrice(price));
                    productSku.setText(sku == null ? "" : sku);
                    productStock.setText(stock == 0 ? "999" : "" + stock);
                    productCost.setText("" + Utils.formatPrice(cost));
                    // A goods id of 0 means the search returned no existing goods, so submitMode
                    // keeps whatever value it already had.
                    if (goodsId != 0)
                        submitMode = CHANGE_MODE_ONLINE;
                    // The chosen goods' picture, or none, replaces one picked or cropped before.
                    cropOutputUri = null;
                    imagePath = null;
                    if (!TextUtils.isEmpty(image)) {
                        imageOptions.signature(new ObjectKey(String.valueOf(System.currentTimeMillis())));
                        Glide.with(AddProductActivity.this).load(image).apply(imageOptions).into(imagePickedView);
                        imagePath = image;
                    } else
                        imagePickedView.setImageBitmap(null);
                    break;


                case REQUEST_CAMERA:
                    // The camera's result intent is not used; the photo is read from the URI that
                    // launchCamera gave the camera app.
                    cropImage(cameraImageUri);
                    break;


                case REQUEST_GALLERY:
                    cropImage(data.getData());
                    break;


                case REQUEST_CROP:
                    // The crop activity wrote to the file behind cropOutputUri. If that file is
                    // missing, a toast is shown and the previous picture and imagePath stay as
                    // they were.
                    if (cropOutputUri != null) {
                        if (new File(cropOutputUri.getPath()).exists()) {
                            Bitmap bitmap = BitmapFactory.decodeFile(cropOutputUri.getPath());
                            imagePickedView.setImageBitmap(bitmap);
                            imagePath = null;
                        } else
                            ApiUrls.showToast("找不到照片");
                    }
                    break;

            }
        }
    }

    /**
     * Source-only marker for int fields that hold a submit mode. It has no members and lists no
     * allowed values.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SourceType {
    }
}
