/*
 * Binds ProductFragment's views by id and wires two buttons: network reload calls onReloadClick,
 * and save stock posts every entry of the fragment's changedStocks to the stock update endpoint
 * with a SaveStockChangeHandler. The constructor must run before the fragment reads its view
 * fields. unbind nulls those fields and the target, and a second unbind throws.
 */
package com.selbevio.retail.delivery.ui.product;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbevan.http.Ok;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.selbevio.retail.delivery.R;

import app.common.ApiUrls;

import java.util.Map;

public class ProductFragment_ViewBinding implements Unbinder {
  public ProductFragment target;

  public ProductFragment_ViewBinding(final ProductFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so the layout and
    // these bindings must stay in step.
    target.swipeRefreshDetailLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshDetailLayout, "field 'swipeRefreshDetailLayout'", SwipeRefreshLayout.class);
    target.productTypeList = Utils.findRequiredViewAsType(source, R.id.product_type_list, "field 'productTypeList'", RecyclerView.class);
    target.productEditList = Utils.findRequiredViewAsType(source, R.id.product_edit_list, "field 'productEditList'", RecyclerView.class);
    target.addProduct = Utils.findRequiredViewAsType(source, R.id.add_product, "field 'addProduct'", ImageView.class);
    target.networkErrorLayout = Utils.findRequiredView(source, R.id.networkErrorLayout, "field 'networkErrorLayout'");
    target.searchProductEdit = Utils.findRequiredViewAsType(source, R.id.searchProductEdit, "field 'searchProductEdit'", EditText.class);
    // Must be assigned here, because the constructor sets this view's click listener further down.
    target.saveStockChange = Utils.findRequiredView(source, R.id.save_stock_change, "field 'saveStockChange'");

    View view = Utils.findRequiredView(source, R.id.btnNetworkReload, "method 'onReloadClick'");
    // The debouncing listener drops rapid repeat clicks, so one tap sends one reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReloadClick();
      }
    });

    // Sends the pending stock edits, one {sku_no, stock_quantity} per changed row.
    target.saveStockChange.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        JsonArray goods = new JsonArray();
        // The map is read at click time. For example, {"A1"→5, "B2"→0} becomes goods [{sku_no A1,
        // stock_quantity 5}, {sku_no B2, stock_quantity 0}], and an empty map posts an empty goods
        // array.
        for (Map.Entry<String, Integer> entry : target.changedStocks.entrySet()) {
          JsonObject item = new JsonObject();
          item.addProperty("sku_no", entry.getKey());
          item.addProperty("stock_quantity", entry.getValue());
          goods.add(item);
        }
        JsonObject params = new JsonObject();
        params.add("goods", goods);
        // The handler gets the fragment, its activity and the map's entry set; requireActivity
        // throws if the fragment is no longer attached.
        Ok.post(ApiUrls.buildUrl("online/goods/stock/update"), params.toString(),
            new SaveStockChangeHandler(target, target.requireActivity(), target.changedStocks.entrySet()), true);
      }
    });
  }

  @Override
  public void unbind() {
    ProductFragment target = this.target;
    // A second unbind fails here instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshDetailLayout = null;
    target.productTypeList = null;
    target.productEditList = null;
    target.addProduct = null;
    target.networkErrorLayout = null;
    target.searchProductEdit = null;
    target.saveStockChange = null;
  }
}
