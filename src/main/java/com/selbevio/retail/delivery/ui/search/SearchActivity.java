/*
 * Product search screen: the user types a name and presses Enter or the search button, and
 * matching SPUs from the online goods query fill a list. Picking a row looks the product up in the
 * retailer goods query and returns its details to the calling screen as intent extras. Past
 * queries are kept as one comma-joined string, read and written through ApiUrls under
 * "delivery.search.history", and shown as tappable chips in a flex layout. Three panels share the
 * screen (history, results and failure), and the search callbacks set their visibility so just one
 * of them shows. ButterKnife must bind the views in onCreate before any listener touches them.
 */
package com.selbevio.retail.delivery.ui.search;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.flexbox.FlexboxLayout;
import com.belbevan.http.Ok;
import com.belbevan.http.OkErr;
import com.selbevio.retail.delivery.R;
import com.selbevio.retail.delivery.base.BaseDarkActivity;
import com.selbevio.retail.delivery.ui.product.model.ProductAllEntity;
import com.selbevio.retail.delivery.ui.product.model.ProductEntity;

import app.delivery.auth.TokenExpiredHandler;
import app.product.model.GoodsInfo;
import app.product.model.SpuInfo;
import app.common.ApiUrls;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseDarkActivity implements SearchItemAdapter.OnItemClickListener {

    @BindView(R.id.ll_history_item)
    public FlexboxLayout historyItemContainer;

    @BindView(R.id.layout_search_history)
    public View searchHistoryLayout;

    @BindView(R.id.layout_search_result)
    public RecyclerView searchResultList;

    @BindView(R.id.layout_search_fail)
    public View searchFailLayout;

    @BindView(R.id.et_search)
    public EditText searchEdit;

    /**
     * The search callback replaces this adapter's items in place and then calls
     * notifyDataSetChanged.
     */
    public SearchItemAdapter resultAdapter;
    /**
     * Holds the same entries as the chips in historyItemContainer, in the same order, and is
     * cleared together with them.
     */
    public List<String> searchHistory = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_product_search);
        ButterKnife.bind(this);

        // A missing key yields the empty default, and then no chips are built.
        String historyString = ApiUrls.getString("delivery.search.history", "");

        if (!TextUtils.isEmpty(historyString)) {
            // Entries are split on commas only, so a query that itself contained a comma comes
            // back here as separate chips.
            String[] historyItems = historyString.split(",");
            for (String item : historyItems) {
                // Blank pieces are skipped, for example the leading empty entry in a stored
                // ",apple"; non-blank pieces are added untrimmed.
                if (!TextUtils.isEmpty(item.trim()))
                    addHistoryItem(item);
            }
        }

        searchEdit.requestFocus();

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Clearing the field brings the history chips back and hides the results;
                // non-empty edits change nothing until a search runs.
                if (editable.length() == 0) {
                    searchHistoryLayout.setVisibility(View.VISIBLE);
                    searchResultList.setVisibility(View.GONE);
                }
            }
        });

        searchResultList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // The activity itself is the click listener, so row taps arrive in onItemClick.
        resultAdapter = new SearchItemAdapter(this,this);
        searchResultList.setAdapter(resultAdapter);

        searchEdit.setOnKeyListener((View v, int keyCode, KeyEvent event) -> {
                //如果第一个键盘事件是回车键且事件是按下事件（避免按下和抬起相应两次）
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    beginSearch();
                    return true;
                }
                // Other keys are not consumed, so normal typing still reaches the EditText.
                return false;
        });
    }

    /**
     * Inflates one chip with no parent, sets its label and appends it to the flex container, so
     * chips appear in the order they are added; there is no duplicate check here.
     */
    public void addHistoryItem(String historyItem) {

        View historyButton = getLayoutInflater().inflate(R.layout.layout_search_history_item, null);

        TextView btn = historyButton.findViewById(R.id.btn_history_item);

        btn.setText(historyItem);

        // Tapping a chip only copies its label into the field with the cursor at the end; the user
        // still has to start the search.
        btn.setOnClickListener(view -> {
            String chipText = btn.getText().toString();
            searchEdit.setText(chipText);
            searchEdit.setSelection(chipText.length());
        });

        historyItemContainer.addView(historyButton);
        searchHistory.add(historyItem);
    }

    @OnClick({R.id.btn_clear_search_history})
    public void onRemoveHistoryClick() {
        // Nothing is cleared until the lambda passed below runs; the other choice has a null
        // listener.
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(SearchActivity.this, R.style.AlertDialogTheme));
        builder.setMessage("是否清空搜索记录？");
        builder.setPositiveButton("确定", (dialog, which) -> {

            // The views, the in-memory list and the stored string are all cleared, so the next
            // onCreate also starts with no chips.
            historyItemContainer.removeAllViews();

            searchHistory.clear();

            ApiUrls.removeValue("delivery.search.history");
        });
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    @OnClick({R.id.btn_search})
    public void beginSearch() {

        // Only a completely empty field is ignored; whitespace-only text is still searched and
        // saved to history.
        if (TextUtils.isEmpty(searchEdit.getText().toString())) {
            return;
        }

        // History is re-read from ApiUrls, not from searchHistory, and membership is an exact,
        // case-sensitive match against each comma-separated entry.
        String history = ApiUrls.getString("delivery.search.history", "");

        boolean isInHistory = false;
        if (!TextUtils.isEmpty(history)) {
            String[] historyArr = history.split(",");
            for (int i = 0; i < historyArr.length; i++) {
                if (historyArr[i].equals(searchEdit.getText().toString())) {
                    isInHistory = true;
                    break;
                }
            }
        } else {
            // 保存搜索历史
            ApiUrls.putString("delivery.search.history", searchEdit.getText().toString());
        }

        // When stored history was empty, the put above is overwritten here: history is "", so for
        // query apple the stored value becomes ",apple". With stored "apple" and query pear, the
        // result is "apple,pear" and a pear chip is appended.
        if (!isInHistory && !TextUtils.isEmpty(searchEdit.getText().toString())) {
            StringBuilder historyBuilder = new StringBuilder().append(history).append(",")
                    .append(searchEdit.getText().toString());
            String newHistory = historyBuilder.toString();
            ApiUrls.putString("delivery.search.history", newHistory);
            addHistoryItem(searchEdit.getText().toString());
        }

        // The same text is sent as spu_name, and only the first page of up to 50 SPUs is
        // requested, with no paging beyond it.
        String spuName = searchEdit.getText().toString();

        JsonObject params = new JsonObject();
        params.addProperty("spu_name", spuName);
        params.addProperty("page_size", 50);
        params.addProperty("page_no", 1);

        Ok.get(ApiUrls.buildUrl("online/goods/query", params), new TokenExpiredHandler<ProductAllEntity>(SearchActivity.this) {
            @Override
            public void succ(ProductAllEntity entity) {

                // A null or empty list is handled like a failed request, so only the failure panel
                // stays visible.
                if (entity.data.spus == null || entity.data.spus.size() <= 0) {
                    searchFailLayout.setVisibility(View.VISIBLE);
                    searchHistoryLayout.setVisibility(View.GONE);
                    searchResultList.setVisibility(View.GONE);

                    return;
                }

                searchHistoryLayout.setVisibility(View.GONE);

                searchFailLayout.setVisibility(View.GONE);
                searchResultList.setVisibility(View.VISIBLE);

                List<SpuInfo> spus = entity.data.spus;
                if (spus.size() > 0) {
                    // Old results are dropped before each SpuInfo is wrapped in a GoodsInfo, so
                    // the list shows only the latest search.
                    resultAdapter.items.clear();
                    for (SpuInfo spu : spus) {
                        resultAdapter.items.add(new GoodsInfo(spu));
                    }
                    resultAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void fail(OkErr err) {
                // A failed request shows the same failure panel as an empty result.
                searchFailLayout.setVisibility(View.VISIBLE);
                searchHistoryLayout.setVisibility(View.GONE);
                searchResultList.setVisibility(View.GONE);
            }
        },true);
    }

    @Override
    public void onItemClick(GoodsInfo item) {
        // Looks the chosen product up by goods_name in the retailer goods query, first page of 50,
        // and returns a result to the calling screen in every outcome.
        JsonObject params = new JsonObject();
        params.addProperty("goods_name", item.goods_name);
        params.addProperty("page_size", 50);
        params.addProperty("page_no", 1);

        Ok.get(ApiUrls.buildUrl("online/retailer/goods/query", params), new TokenExpiredHandler<ProductEntity>(SearchActivity.this) {
            @Override
            public void succ(ProductEntity entity) {

                Intent intent = new Intent();

                // Only the first returned record is used, and its fields, goods_id included,
                // replace those of the search item.
                if (entity.data.goods != null && entity.data.goods.size() > 0) {
                    GoodsInfo info = entity.data.goods.get(0);

                    intent.putExtra("name", info.goods_name);
                    intent.putExtra("unit", info.unit);
                    intent.putExtra("category", info.good_category_name);
                    intent.putExtra("price", info.sales_price);
                    intent.putExtra("sku", info.sku_no);
                    intent.putExtra("stock", info.stock_quantity);
                    intent.putExtra("cost", info.cost_price);
                    intent.putExtra("image", info.images);
                    intent.putExtra("goodsId", info.goods_id);
                    intent.putExtra("categoryId", info.category_id);
                } else {
                    // With no retailer record found, the search item's own fields are returned and
                    // goodsId is set to 0.
                    intent.putExtra("name", item.goods_name);
                    intent.putExtra("unit", item.unit);
                    intent.putExtra("category", item.good_category_name);
                    intent.putExtra("price", item.sales_price);
                    intent.putExtra("sku", item.sku_no);
                    intent.putExtra("stock", item.stock_quantity);
                    intent.putExtra("cost", item.cost_price);
                    intent.putExtra("image", item.images);
                    intent.putExtra("categoryId", item.category_id);
                    intent.putExtra("goodsId", 0);
                }

                // RESULT_OK is set in both branches, so after a successful request the caller
                // always receives these extras.
                setResult(RESULT_OK, intent);

                // finishAfterTransition plays a shared-element exit transition where the platform
                // supports it; otherwise it just finishes.
                ActivityCompat.finishAfterTransition(SearchActivity.this);
            }

            @Override
            public void fail(OkErr err) {
                // A failed lookup still returns RESULT_OK, with the same fallback extras as an
                // empty result, goodsId 0 included.
                Intent intent = new Intent();

                intent.putExtra("name", item.goods_name);
                intent.putExtra("unit", item.unit);
                intent.putExtra("category", item.good_category_name);
                intent.putExtra("price", item.sales_price);
                intent.putExtra("sku", item.sku_no);
                intent.putExtra("stock", item.stock_quantity);
                intent.putExtra("cost", item.cost_price);
                intent.putExtra("image", item.images);
                intent.putExtra("goodsId", 0);
                intent.putExtra("categoryId", item.category_id);

                setResult(RESULT_OK, intent);

                ActivityCompat.finishAfterTransition(SearchActivity.this);
            }
        }, true);

    }

    @OnClick({R.id.btn_back})
    public void onBackClick() {
        // Finishing without setResult leaves the result as RESULT_CANCELED, so the caller gets no
        // extras.
        ActivityCompat.finishAfterTransition(this);
    }
}
