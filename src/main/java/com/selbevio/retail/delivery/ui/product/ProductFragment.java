/*
 * Manages a retailer's product screen: a category column, a paged product list for the selected
 * category, a search box, a scan/add menu and pending stock edits. Loading starts in
 * loadCategories, which rebuilds the category list with two synthetic entries (id -1 for all
 * goods, and id -2 for bargain goods when the shop's show_gbuy is "1"). It then either shows the
 * bargain child fragment or loads page 1 of all products, and finally refreshes per-category
 * counts through loadCategoryStat. loadProducts fetches product pages, either replacing or
 * appending to the detail adapter's items, and tracks pageNo for the next append. Results from
 * scanning and from AddProductActivity come back through onActivityResult, which reselects a
 * category, refreshes counts and reloads the list, while stock edits from the list accumulate in
 * changedStocks, which controls the save button.
 */
package com.selbevio.retail.delivery.ui.product;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.zxing.client.android.CaptureActivity;
import com.belbevan.http.ContextHttp;
import com.belbevan.http.LogUtil;
import com.belbevan.http.Ok;
import com.belbevan.http.OkErr;
import com.selbevio.retail.delivery.R;
import com.selbevio.retail.delivery.ui.groupbuying.bargain.BargainGoodsListFragment;
import com.selbevio.retail.delivery.ui.groupbuying.model.BargainGoodsEntity;
import com.selbevio.retail.delivery.ui.mine.AddProductActivity;
import com.selbevio.retail.delivery.ui.product.model.ProductEntity;

import app.common.ApiUrls;
import app.delivery.ui.ErrorAwareFragment;
import app.delivery.auth.TokenExpiredHandler;
import app.product.Selectable;
import app.product.model.CategoryInfo;
import app.product.model.CategoryListResponse;
import app.product.model.GoodsInfo;
import app.product.model.RefreshConfig;
import app.delivery.shop.ShopInfo;
import app.widget.EndlessScrollListener;
import app.delivery.viewmodel.DataViewModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as both listeners of ProductDetailAdapter: initViews passes this fragment twice to its
 * constructor, so product actions arrive in onProductAction and stock edits in onStockChanged.
 */
public class ProductFragment
        extends ErrorAwareFragment
        implements Selectable, ProductDetailAdapter.ProductItemClickListener, ProductDetailAdapter.StockChangeListener {
    /**
     * The request codes only need to differ from each other, so onActivityResult and
     * onRequestPermissionsResult can tell which request a result belongs to.
     */
    private static final int REQUEST_SCAN_CODE = 2560;
    private static final int REQUEST_ADD_PRODUCT = 2561;
    /**
     * A result under this code re-fetches the category list with showWaiting false.
     */
    private static final int REQUEST_PRODUCT_CATEGORY = 2562;
    /**
     * Used by both requestPermissions calls in onScanClick; onRequestPermissionsResult ignores any
     * other code.
     */
    private static final int REQUEST_CAMERA_PERMISSION = 2563;

    @BindView(R.id.swipeRefreshDetailLayout)
    public SwipeRefreshLayout swipeRefreshDetailLayout;
    @BindView(R.id.product_type_list)
    public RecyclerView productTypeList;
    @BindView(R.id.product_edit_list)
    public RecyclerView productEditList;
    @BindView(R.id.add_product)
    public ImageView addProduct;
    @BindView(R.id.networkErrorLayout)
    public View networkErrorLayout;
    @BindView(R.id.searchProductEdit)
    public EditText searchProductEdit;
    /**
     * Shown only while changedStocks is non-empty; selectCategory hides it, and so does a
     * successful save in SaveStockChangeHandler.
     */
    @BindView(R.id.save_stock_change)
    public View saveStockChange;

    public ProductDetailAdapter productDetailAdapter;
    public ProductTypeAdapter productTypeAdapter;
    /**
     * Last page number the server reported; a load-more requests pageNo + 1, while a reset
     * requests page 1 and then overwrites this with the server's page_no.
     */
    public long pageNo = 1;

    public Handler handler = new Handler();
    public Gson gson = new Gson();
    /**
     * Child fragment placed in R.id.fragment_bargain; it is found or added when the bargain entry
     * (id -2) is selected or the shop shows bargain goods, and hidden when any other category is
     * selected.
     */
    public BargainGoodsListFragment bargainFragment;
    /**
     * Created anew by showPopupMenu on each tap of the add button; onScanClick and the menu's add
     * handler dismiss it, so they must only run after the menu has been shown.
     */
    public PopupWindow popupWindow;
    /**
     * Pending stock edits keyed by SKU, holding the latest stock value per SKU; a SKU whose edit
     * is reverted is removed, so the map's emptiness decides the save button's visibility.
     */
    public Map<String, Integer> changedStocks = new HashMap<>();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the views are bound and viewModel is set before
        // loadCategories reads the store data.
        loadCategories(true);
    }

    @OnClick(R.id.btnNetworkReload)
    public void onReloadClick() {
        // Same full reload as on start, with the waiting flag on, so the user can retry after
        // showErrorView has shown the error layout.
        loadCategories(true);
    }

    /**
     * Tapped from the popup menu. With the camera permission already granted the scanner opens at
     * once; otherwise the permission is requested through the fragment, and the scanner opens
     * later from onRequestPermissionsResult only if it is granted.
     */
    public void onScanClick(View view) {
        // 权限检查
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // Should we show an explanation?
            if (!ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.CAMERA)) {
                // No explanation needed, we can request the permission.
                requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
            } else {
                // Denied once: the reason is shown, then the permission is asked for again.
                ApiUrls.showToast("扫码需要使用相机，请允许使用相机");
                requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
            }
        } else {
            startScanActivity();
        }
        // Dismisses the menu in every branch, after the permission request or scan launch has been
        // issued.
        popupWindow.dismiss();
    }

    /**
     * Starts the ZXing CaptureActivity with the scan query URL, the current token, a title and a
     * network hint as extras; the scanned code comes back in onActivityResult under
     * REQUEST_SCAN_CODE.
     */
    public final void startScanActivity() {
        Intent intent = new Intent(requireContext(), CaptureActivity.class);
        intent.setAction("com.google.zxing.client.android.SCAN");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.putExtra("url", ApiUrls.buildUrl("online/retailer/scan/query"));
        intent.putExtra("token", ContextHttp.getToken());
        intent.putExtra("title", "添加商品");
        intent.putExtra("networkHint", "请检查网络设置，再试扫码或尝试手动输入");
        startActivityForResult(intent, REQUEST_SCAN_CODE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.product_fragment, container, false);
        // Binding must come before initViews, because initViews uses the @BindView fields
        // directly.
        ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    public final void initViews() {
        // 商品详细信息的RecyclerView
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        productEditList.setLayoutManager(layoutManager);
        productDetailAdapter = new ProductDetailAdapter(requireContext(), this, this);
        productEditList.setAdapter(productDetailAdapter);

        // Each time the list nears its end, appends the next page of the selected category with an
        // empty name filter; reset false makes loadProducts request pageNo + 1 and add to the
        // existing items.
        productEditList.addOnScrollListener(new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                loadProducts(productTypeAdapter.getSelectedCategory().category_id, "", false, true);
            }
        });

        swipeRefreshDetailLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads page 1 of the selected category, replacing the list;
                // loadProducts stops the spinner on both success and failure.
                loadProducts(productTypeAdapter.getSelectedCategory().category_id, "", true, true);
            }
        });

        Drawable itemDecorationDrawable = getResources().getDrawable(R.drawable.recycle_view_divider);
        // 商品分类的RecyclerView
        DividerItemDecoration productTypeItemDecoration = new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL);
        productTypeItemDecoration.setDrawable(itemDecorationDrawable);
        productTypeAdapter = new ProductTypeAdapter(requireContext(), this);
        productTypeList.addItemDecoration(productTypeItemDecoration);
        productTypeList.setAdapter(productTypeAdapter);
        productTypeList.setLayoutManager(new LinearLayoutManager(requireContext()));

        addProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupMenu(ProductFragment.this, v);
            }
        });

        searchProductEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Skips searching until categories have been loaded, since the empty-text branch
                // needs a selected category.
                if (productTypeAdapter.getItemCount() == 0) {
                    return;
                }
                // Any non-empty text searches across all categories (id -1 leaves category_id out
                // of the query), and clearing the text goes back to page 1 of the selected
                // category; a request is sent on each text change.
                if (s.length() > 0) {
                    loadProducts(-1, s.toString(), true, false);
                } else {
                    loadProducts(productTypeAdapter.getSelectedCategory().category_id, s.toString(), true, false);
                }
            }
        });

        // 监听商品刷新事件
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Scoped to the activity, so the store data it holds is shared with the activity rather
        // than owned by this fragment.
        viewModel = new ViewModelProvider(requireActivity()).get(DataViewModel.class);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results from any request are ignored.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        if (requestCode == REQUEST_SCAN_CODE) {
            LogUtil.e("success product");
            // The scanned code is passed on as the "sku" extra; the add screen's own result then
            // arrives here under REQUEST_ADD_PRODUCT.
            String skuNo = data.getStringExtra("SCAN_RESULT");
            Intent intent = new Intent(requireContext(), AddProductActivity.class);
            intent.putExtra("sku", skuNo);
            startActivityForResult(intent, REQUEST_ADD_PRODUCT);
        } else if (requestCode == REQUEST_ADD_PRODUCT) {
            // The category to show afterwards is taken from the result's "categoryID" extra, else
            // from the current selection, else it stays -1, which matches the synthetic all-goods
            // entry.
            long selectCategoryId = -1;
            if (data != null) {
                selectCategoryId = data.getLongExtra("categoryID", -1);
            }
            if ( selectCategoryId == -1) {
                CategoryInfo category = productTypeAdapter.getSelectedCategory();
                if (category != null) {
                    selectCategoryId = category.category_id;
                }
            }
            // Moves the highlight to the matching entry; if no entry has that id the selection is
            // left unchanged.
            for (int i = 0; i < productTypeAdapter.categories.size(); i++) {
                if (selectCategoryId == productTypeAdapter.categories.get(i).category_id) {
                    productTypeAdapter.selectedPosition = i;
                    productTypeAdapter.notifyDataSetChanged();
                    break;
                }
            }
            // Re-fetches per-category counts with the same steps as loadCategoryStat, since an
            // added or edited product can change them.
            Ok.get(ApiUrls.buildUrl("stat/online/goods/category"), new TokenExpiredHandler<CategoryListResponse>(requireActivity()) {
                @Override
                public void fail(OkErr err) {
                    showErrorView(err, networkErrorLayout);
                }

                @Override
                public void succ(CategoryListResponse response) {
                    networkErrorLayout.setVisibility(View.GONE);
                    if (response.data != null) {
                        for (CategoryInfo category: productTypeAdapter.categories) {
                            category.goods_quantity = 0;
                        }
                        int count = 0;
                        List<CategoryInfo> categories = productTypeAdapter.categories;
                        for (CategoryInfo serverCategory : response.data) {
                            count += serverCategory.goods_quantity;
                            for (CategoryInfo adapterCategory : categories) {
                                if (adapterCategory.category_id == serverCategory.category_id) {
                                    adapterCategory.goods_quantity = serverCategory.goods_quantity;
                                    break;
                                }
                            }
                        }
                        CategoryInfo allCategory = productTypeAdapter.findCategory(-1);
                        allCategory.goods_quantity = count;
                        productTypeAdapter.notifyDataSetChanged();

                        if (viewModel.getStoreData().getValue().show_gbuy.equals("1")) {
                            loadBargainGoodsInfos();
                        }
                    }
                }
            }, true);
            final long categoryId = selectCategoryId;
            // Reloads page 1 of the chosen category 800 ms later on the handler, after the count
            // request has been started.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    reloadProductsByCategory(categoryId);
                }
            }, 800);
        } else if (requestCode == REQUEST_PRODUCT_CATEGORY) {
            loadCategories(false);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CAMERA_PERMISSION) {
            // Ignore all other requests.
            return;
        }

        // Starts the scanner only when the first result is a grant; a denial does nothing, and the
        // next tap on scan asks again.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Permission is granted. Continue the action or workflow in your
            // app.
            startScanActivity();
        }
    }

    /**
     * Fetches one page of 20 products. Example: once pageNo is 3, a call with reset false asks for
     * page_no 4 and appends, while reset true asks for page 1 and replaces the items. categoryId
     * -1 omits category_id, and goodsName is always sent, empty when not searching.
     */
    public final void loadProducts(long categoryId, String goodsName, boolean reset, boolean showWaiting) {
        JsonObject params = new JsonObject();
        if (categoryId != -1) {
            params.addProperty("category_id", categoryId);
        }
        params.addProperty("goods_name", goodsName);

        params.addProperty("page_size", 20);
        params.addProperty("page_no", reset ? 1 : pageNo + 1);
        Ok.get(ApiUrls.buildUrl("online/retailer/goods/query", params), new TokenExpiredHandler<ProductEntity>(requireActivity()) {
            @Override
            public void fail(OkErr err) {
                showErrorView(err, networkErrorLayout);
                swipeRefreshDetailLayout.setRefreshing(false);
            }

            @Override
            public void succ(ProductEntity entity) {
                networkErrorLayout.setVisibility(View.GONE);
                swipeRefreshDetailLayout.setRefreshing(false);
                if (entity.code == 0 && entity.data != null) {
                    ProductEntity.DataBean data = entity.data;
                    if (data.goods != null) {
                        // pageNo and the list change only when the response has code 0, data and a
                        // goods list; otherwise the current items and pageNo stay as they were.
                        pageNo = data.page_no;
                        if (reset) {
                            productDetailAdapter.items.clear();
                            productDetailAdapter.items.addAll(data.goods);
                            productDetailAdapter.notifyDataSetChanged();
                        } else {
                            productDetailAdapter.items.addAll(data.goods);
                            productDetailAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        }, showWaiting);
    }

    public final void loadCategories(boolean showWaiting) {
        Ok.get(ApiUrls.buildUrl("online/retailer/category/query"), new TokenExpiredHandler<CategoryListResponse>(requireActivity()) {
            @Override
            public void fail(OkErr err) {
                showErrorView(err, networkErrorLayout);
            }

            @Override
            public void succ(CategoryListResponse response) {
                networkErrorLayout.setVisibility(View.GONE);
                List<CategoryInfo> categories = response.data;
                // An empty or missing category list changes nothing: no products, counts or
                // bargain fragment are loaded.
                if (categories != null && categories.size() > 0) {
                    List<CategoryInfo> newCategories = new ArrayList<>();
                    List<CategoryInfo> hideCategories = new ArrayList<>();
                    List<CategoryInfo> showCategories = new ArrayList<>();
                    int count = 0;

                    // The all-goods total sums goods_quantity over every returned category,
                    // including any whose is_show is neither "1" nor "2"; those are counted but
                    // not listed.
                    for (int i = 0; i < response.data.size(); i++) {
                        CategoryInfo category = response.data.get(i);
                        count += category.goods_quantity;
                        if (category.is_show.equals("2")) {
                            showCategories.add(category);
                        } else if (category.is_show.equals("1")) {
                            hideCategories.add(category);
                        }
                    }

                    // This requires the view model to already hold a ShopInfo with a non-null
                    // show_gbuy before the category list arrives.
                    boolean showBargain = viewModel.getStoreData().getValue().show_gbuy.equals("1");
                    if (showBargain) {
                        CategoryInfo bargainGoodsCategory = new CategoryInfo();
                        bargainGoodsCategory.category_id = -2;
                        bargainGoodsCategory.category_name = "低价爆款";
                        bargainGoodsCategory.is_show = "1";

                        newCategories.add(bargainGoodsCategory);
                    }

                    CategoryInfo allCategory = new CategoryInfo();
                    allCategory.category_id = -1;
                    allCategory.category_name = "全部商品";
                    allCategory.goods_quantity = count;
                    allCategory.is_show = "1";
                    // Final order is the bargain entry (if shown), the all-goods entry, categories
                    // with is_show "1", then those with is_show "2". Example: server order A("2"),
                    // B("1") becomes [bargain, all, B, A].
                    newCategories.add(allCategory);
                    newCategories.addAll(hideCategories);
                    newCategories.addAll(showCategories);

                    // The adapter's list is cleared and refilled in place rather than replaced, so
                    // the adapter keeps its reference.
                    productTypeAdapter.categories.clear();
                    productTypeAdapter.categories.addAll(newCategories);
                    productTypeAdapter.notifyDataSetChanged();

                    // With bargain goods enabled, the bargain child fragment is shown in place of
                    // a product list; otherwise page 1 of all goods is loaded.
                    if (showBargain) {
                        bargainFragment = (BargainGoodsListFragment) getChildFragmentManager().findFragmentById(R.id.fragment_bargain);
                        if (bargainFragment == null) {
                            bargainFragment = new BargainGoodsListFragment();
                            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                            transaction.add(R.id.fragment_bargain, bargainFragment);
                            transaction.commit();
                        } else {
                            if (bargainFragment.isHidden()) {
                                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                                transaction.show(bargainFragment);
                                transaction.commit();
                            }
                        }
                    } else {
                        loadProducts(-1, "", true, showWaiting);
                    }

                    // Counts are refreshed after the list is rebuilt, because loadCategoryStat
                    // writes into the adapter's current entries.
                    loadCategoryStat(showWaiting);
                }
            }
        }, showWaiting);
    }

    /**
     * Every current entry's goods_quantity is reset to 0, then set from the response entry with
     * the same id, so categories absent from the stats show 0. Example: stats {5: 3, 7: 4} give
     * entry 5 a count of 3, entry 7 a count of 4, and the all-goods entry the sum 7, even if some
     * stats ids have no entry. The reset also zeroes the bargain entry, which
     * loadBargainGoodsInfos then sets again.
     */
    private void loadCategoryStat(boolean showWaiting) {
        Ok.get(ApiUrls.buildUrl("stat/online/goods/category"), new TokenExpiredHandler<CategoryListResponse>(requireActivity()) {
            @Override
            public void fail(OkErr err) {
                showErrorView(err, networkErrorLayout);
            }

            @Override
            public void succ(CategoryListResponse response) {
                networkErrorLayout.setVisibility(View.GONE);
                if (response.data != null) {
                    for (CategoryInfo category: productTypeAdapter.categories) {
                        category.goods_quantity = 0;
                    }
                    int count = 0;
                    List<CategoryInfo> categories = productTypeAdapter.categories;
                    for (CategoryInfo serverCategory : response.data) {
                        count += serverCategory.goods_quantity;
                        for (CategoryInfo adapterCategory : categories) {
                            if (adapterCategory.category_id == serverCategory.category_id) {
                                adapterCategory.goods_quantity = serverCategory.goods_quantity;
                                break;
                            }
                        }
                    }
                    // findCategory(-1) relies on loadCategories having inserted the all-goods
                    // entry before this runs.
                    CategoryInfo allCategory = productTypeAdapter.findCategory(-1);
                    allCategory.goods_quantity = count;
                    productTypeAdapter.notifyDataSetChanged();

                    if (viewModel.getStoreData().getValue().show_gbuy.equals("1")) {
                        loadBargainGoodsInfos();
                    }
                }
            }
        }, showWaiting);
    }

    /**
     * Sets the bargain entry's (-2) count to the response's total_count, only when at least one
     * goods item is returned; failures are ignored, and the request passes false for the waiting
     * flag.
     */
    private void loadBargainGoodsInfos() {
        JsonObject params = new JsonObject();
        ShopInfo shopInfo = viewModel.getStoreData().getValue();
        if (shopInfo.show_gbuy.equals("1")) {
            params.addProperty("type", "supplier");
        }
        Ok.get(ApiUrls.buildUrl("store/goods/query", params), new TokenExpiredHandler<BargainGoodsEntity>(requireActivity()) {
            @Override
            public void succ(BargainGoodsEntity entity) {
                if (entity.data != null && entity.data.goods.size() > 0) {
                    long count = entity.data.total_count;
                    CategoryInfo category = productTypeAdapter.findCategory(-2);
                    if (category != null) {
                        category.goods_quantity = count;
                        int index = productTypeAdapter.categories.indexOf(category);
                        if (index != -1) {
                            // Redraws only the bargain row when its position is found, else the
                            // whole list.
                            productTypeAdapter.refreshItem(index);
                        } else {
                            productTypeAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }

            @Override
            public void fail(OkErr err) {
            }
        }, false);
    }

    /**
     * Ids from -1 upward (all goods or a real category) clear the list and pending stock edits,
     * hide the save button, load page 1 and hide the bargain fragment; -2 adds or shows the
     * bargain fragment without touching the list; lower ids are ignored.
     */
    public void selectCategory(long categoryId) {
        if (categoryId >= -1) {
            productDetailAdapter.items.clear();
            productDetailAdapter.notifyDataSetChanged();
            // Pending edits refer to the items being cleared, so they are dropped with them.
            changedStocks.clear();
            saveStockChange.setVisibility(View.GONE);
            loadProducts(categoryId, "", true, true);

            if (bargainFragment != null) {
                if (!bargainFragment.isHidden()) {
                    FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                    transaction.hide(bargainFragment);
                    transaction.commit();
                }
            }
        } else if (categoryId == -2) {
            bargainFragment = (BargainGoodsListFragment) getChildFragmentManager().findFragmentById(R.id.fragment_bargain);
            if (bargainFragment == null) {
                bargainFragment = new BargainGoodsListFragment();
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                transaction.add(R.id.fragment_bargain, bargainFragment);
                transaction.commit();
            } else {
                if (bargainFragment.isHidden()) {
                    FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                    transaction.show(bargainFragment);
                    transaction.commit();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateCategory(RefreshConfig event) {
        loadCategories(false);
    }

    public void reloadProductsByCategory(long categoryId) {
        loadProducts(categoryId, "", true, true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with the registration in initViews, so events stop once the view is gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStockChanged(String sku, int stock, boolean changed) {
        if (changed) {
            changedStocks.put(sku, stock);
        } else {
            changedStocks.remove(sku);
        }
        if (changedStocks.keySet().size() == 0) {
            saveStockChange.setVisibility(View.GONE);
        } else {
            saveStockChange.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Static helper that stores the new popup in the fragment, so onScanClick and the add handler
     * can dismiss it.
     */
    public static void showPopupMenu(ProductFragment fragment, View parentView) {
        fragment.popupWindow = new PopupWindow(fragment.requireContext());
        View v = fragment.getLayoutInflater().inflate(R.layout.layout_menu, null);
        fragment.popupWindow.setContentView(v);

        v.findViewById(R.id.scan_product).setOnClickListener(fragment::onScanClick);

        v.findViewById(R.id.add_product).setOnClickListener(button -> {
            Intent intent = new Intent(fragment.requireContext(), AddProductActivity.class);
            CategoryInfo selectedCategory = fragment.productTypeAdapter.getSelectedCategory();
            // Only a real category (id 0 or above) is passed to the add screen; with the all-goods
            // (-1) or bargain (-2) entry selected, no category is preset.
            if ( selectedCategory != null && selectedCategory.category_id >= 0) {
                intent.putExtra("categoryName", selectedCategory.category_name);
                intent.putExtra("categoryId", selectedCategory.category_id);
            }
            fragment.startActivityForResult(intent, REQUEST_ADD_PRODUCT);
            fragment.popupWindow.dismiss();
        });

        fragment.popupWindow.setWindowLayoutMode(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        fragment.popupWindow.setBackgroundDrawable(new BitmapDrawable());
        fragment.popupWindow.setOutsideTouchable(true);
        // Displaying the popup at the specified location, + offsets.
        fragment.popupWindow.showAsDropDown(parentView, 0, 10);
    }

    @Override
    public void onProductAction(int action, int position) {
        GoodsInfo product = productDetailAdapter.getItem(position);
        switch (action) {
            case 0:
                Intent intent = new Intent(requireContext(), AddProductActivity.class);
                if (product != null) {
                    intent.putExtra("product", gson.toJson(product));
                }
                startActivityForResult(intent, REQUEST_ADD_PRODUCT);
                break;
            case 1:
                updateProductState(product, true, position);
                break;
            case 2:
                updateProductState(product, false, position);
                break;
            default:
                break;
        }
    }

    /**
     * Sends is_show 2 to show the product and 1 to hide it; the local item and its row change only
     * after the server replies with code 0, so a failed request leaves the list as it was.
     */
    public final void updateProductState(GoodsInfo product, boolean enable, int index) {
        JsonObject params = new JsonObject();
        params.addProperty("good_id", product.goods_id);
        params.addProperty("is_show", enable ? 2 : 1);
        Ok.post(ApiUrls.buildUrl("online/goods/update"), params.toString(), new TokenExpiredHandler<ProductEntity>(requireActivity()) {
            @Override
            public void fail(OkErr err) {
                showErrorView(err, networkErrorLayout);
            }

            @Override
            public void succ(ProductEntity response) {
                networkErrorLayout.setVisibility(View.GONE);
                if (response.code == 0) {
                    product.is_show = enable ? 2 : 1;
                    productDetailAdapter.refreshItem(index);
                }
            }
        }, true);
    }
}
