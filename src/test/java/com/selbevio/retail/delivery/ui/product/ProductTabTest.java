package com.selbevio.retail.delivery.ui.product;

import static com.selbevio.retail.delivery.AppTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.selbevio.retail.delivery.AppTestSupport;
import com.selbevio.retail.delivery.MainTabActivity;
import com.selbevio.retail.delivery.R;
import com.selbevio.retail.delivery.server.StandInServer;
import com.selbevio.retail.delivery.ui.mine.AddProductActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.product.ProductPagerAdapter;
import app.product.model.CategoryInfo;

import java.time.Duration;
import java.util.List;

/** The products tab of the main screen against the stand-in server: goods page (J1) and category management (J2). */
@RunWith(RobolectricTestRunner.class)
public class ProductTabTest {
    /**
     * The same toast text is expected for a name already in the local list and for the server's
     * refusal.
     */
    private static final String DUPLICATE = "该分类已存在，请使用其他分类名称";
    private StandInServer server;
    /**
     * These four fields are set by open and replaced whenever a test reopens the tab.
     */
    private ActivityController<MainTabActivity> main;
    private MainTabActivity activity;
    private ProductFragment goods;
    private CategoryManagerFragment categories;

    @Before
    public void openTab() {
        server = AppTestSupport.server();
        AppTestSupport.login(server, AppTestSupport.OWNER_PHONE);
        open("2");
        // Also waits until category -1 in the goods page's column reports a positive goods count,
        // not just until some categories are listed.
        idleUntil(() -> goods.productDetailAdapter.getItemCount() > 0 && categories.categoryAdapter.getItemCount() > 0
                && goods.productTypeAdapter.findCategory(-1).goods_quantity > 0, "both pages loaded");
    }

    /** The products tab as the main screen shows it, for the store with show_gbuy set so. */
    private void open(String showGbuy) {
        // Closing first means a test that reopens the tab does not leave the setUp activity
        // running.
        close();
        // The store flag is written before the activity is built, so the screen loads with the new
        // value.
        server.find("stores", "store_id", 1).addProperty("show_gbuy", showGbuy);
        main = AppTestSupport.productsTab();
        activity = main.get();
        ProductManagementFragment tab = (ProductManagementFragment) activity.getSupportFragmentManager().findFragmentByTag("delivery.product");
        // Pager page 0 is the goods page and page 1 is the category manager.
        ProductPagerAdapter pages = (ProductPagerAdapter) tab.viewPager.getAdapter();
        goods = (ProductFragment) pages.fragments.get(0);
        categories = (CategoryManagerFragment) pages.fragments.get(1);
    }

    @After
    public void close() {
        // Guards the first open call from setUp, when there is no activity to close yet.
        if (main != null) {
            main.close();
        }
    }

    @Test
    public void groupBuyStoreListsBargainEntryFirstAndShowsItsPanel() {
        // With show_gbuy "1" a bargain entry comes first, making 6 column entries instead of 5
        // with a count of 3. While its panel is shown, the goods list stays empty.
        open("1");
        idleUntil(() -> goods.productTypeAdapter.getItemCount() == 6 && goods.productTypeAdapter.categories.get(0).goods_quantity == 3, "bargain count");
        assertEquals("低价爆款", text(goods.productTypeList, 0, R.id.product_type_name));
        assertEquals("全部商品", text(goods.productTypeList, 1, R.id.product_type_name));
        assertTrue(goods.bargainFragment.isAdded() && goods.productDetailAdapter.getItemCount() == 0);

        // Tapping the all-goods entry hides the bargain panel and loads the first 20 goods.
        row(goods.productTypeList, 1).performClick();
        idleUntil(() -> goods.productDetailAdapter.getItemCount() == 20 && goods.bargainFragment.isHidden(), "all goods");
    }

    @Test
    public void goodsPageListsCategoriesPagesAndSearches() {
        String[] names = {"全部商品", "Drinks", "Snacks", "Daily Goods", "Seasonal"};
        // The category counts add up to the all-goods count: 24 + 6 + 4 + 1 = 35.
        long[] counts = {35, 24, 6, 4, 1};
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], text(goods.productTypeList, i, R.id.product_type_name));
            assertEquals(String.valueOf(counts[i]), text(goods.productTypeList, i, R.id.product_type_count));
        }
        assertEquals(20, goods.productDetailAdapter.getItemCount());
        // Scrolling past the end loads page 2, which brings the list from 20 to all 35 goods.
        goods.productEditList.scrollBy(0, 100000);
        idleUntil(() -> goods.productDetailAdapter.getItemCount() == 35, "page 2");
        assertEquals("2", server.last("online/retailer/goods/query").q("page_no"));

        row(goods.productTypeList, 2).performClick();
        idleUntil(() -> goods.productDetailAdapter.getItemCount() == 6, "snacks");
        assertEquals("Potato Chips", text(goods.productEditList, 0, R.id.product_name));

        // The search must ignore the selected Snacks category: it returns 6 matching goods and
        // sends no category_id.
        goods.searchProductEdit.setText("tea");
        idleUntil(() -> goods.productDetailAdapter.items.stream().allMatch(g -> g.goods_name.toLowerCase().contains("tea")), "search");
        assertEquals(6, goods.productDetailAdapter.getItemCount());
        assertEquals(null, server.last("online/retailer/goods/query").q("category_id"));
    }

    @Test
    public void shelfOffAndOnChangesRowAndServer() {
        View row = row(goods.productEditList, 0);
        // The disable button sets the goods' is_show to 1 on the server and swaps the row to the
        // enable button with a disabled layer over it; enabling sets is_show back to 2.
        row.findViewById(R.id.product_disable).performClick();
        idleUntil(() -> goodsOnServer("2001").get("is_show").getAsInt() == 1 && row(goods.productEditList, 0).findViewById(R.id.product_enable).getVisibility() == View.VISIBLE, "off shelf");
        assertEquals(View.VISIBLE, row(goods.productEditList, 0).findViewById(R.id.product_disable_layer).getVisibility());

        row(goods.productEditList, 0).findViewById(R.id.product_enable).performClick();
        idleUntil(() -> goodsOnServer("2001").get("is_show").getAsInt() == 2, "on shelf");
        idleUntil(() -> row(goods.productEditList, 0).findViewById(R.id.product_disable).getVisibility() == View.VISIBLE, "row on shelf");
    }

    @Test
    public void stockChangeIsSavedAndNeverNegative() {
        View row = row(goods.productEditList, 0);
        // Two taps on the add button take the first row's stock from 10 to 12 and make the save
        // button appear. Saving hides it again and writes 12 to both the server and the adapter's
        // item.
        row.findViewById(R.id.stock_add).performClick();
        row.findViewById(R.id.stock_add).performClick();
        assertEquals("12", ((TextView) row.findViewById(R.id.product_stock)).getText().toString());
        assertEquals(View.VISIBLE, goods.saveStockChange.getVisibility());
        goods.saveStockChange.performClick();
        idleUntil(() -> goods.saveStockChange.getVisibility() == View.GONE, "saved");
        assertEquals(12, goodsOnServer("2001").get("stock_quantity").getAsInt());
        assertEquals(12, goods.productDetailAdapter.items.get(0).stock_quantity);

        // Seaweed Snack has stock 0.
        row(goods.productTypeList, 2).performClick();
        idleUntil(() -> goods.productDetailAdapter.getItemCount() == 6, "snacks");
        // Row 4 of Snacks has zero stock. Tapping minus there leaves 0 and, since nothing changed,
        // the save button stays hidden.
        View empty = row(goods.productEditList, 4);
        assertEquals("0", ((TextView) empty.findViewById(R.id.product_stock)).getText().toString());
        empty.findViewById(R.id.stock_minus).performClick();
        assertEquals("0", ((TextView) empty.findViewById(R.id.product_stock)).getText().toString());
        assertEquals(View.GONE, goods.saveStockChange.getVisibility());
    }

    @Test
    public void categoryDisableEnableAddRenameAndOrder() {
        assertEquals("禁用", text(categories.categoryRecycler, 0, R.id.edit_category_state));
        row(categories.categoryRecycler, 0).findViewById(R.id.edit_category_state).performClick();
        // Disabling a category first asks for confirmation, which sets is_show to "2"; enabling it
        // afterwards needs no dialog and sets it back to "1".
        dialogWith(R.id.btnConfirm).findViewById(R.id.btnConfirm).performClick();
        idleUntil(() -> "2".equals(categoryOnServer("Drinks").get("is_show").getAsString()), "disabled");
        idleUntil(() -> "启用".equals(text(categories.categoryRecycler, 0, R.id.edit_category_state)), "row disabled");
        row(categories.categoryRecycler, 0).findViewById(R.id.edit_category_state).performClick();
        idleUntil(() -> "1".equals(categoryOnServer("Drinks").get("is_show").getAsString()), "enabled");

        categories.getView().findViewById(R.id.btnAddCategory).performClick();
        // Adding goes through the add dialog; the new category appears as the fifth row and is
        // enabled on the server.
        save(dialogWith(R.id.addSure), "Frozen");
        idleUntil(() -> categories.categoryAdapter.getItemCount() == 5, "added");
        assertEquals("1", categoryOnServer("Frozen").get("is_show").getAsString());

        // Renaming row 1, category 102, reuses the add dialog. The goods page then picks up the
        // new name.
        row(categories.categoryRecycler, 1).findViewById(R.id.edit_category_name).performClick();
        save(dialogWith(R.id.addSure), "Chips");
        idleUntil(() -> categoryOnServer("Chips") != null && "Chips".equals(text(categories.categoryRecycler, 1, R.id.category_name)), "renamed");
        // The goods page reloads its categories after the change.
        idleUntil(() -> goods.productTypeAdapter.findCategory(102).category_name.equals("Chips"), "goods page refreshed");

        RecyclerView list = categories.categoryRecycler;
        // Calls the drag callback directly to swap rows 0 and 1, which shows the save-order
        // control until it is tapped.
        categories.itemTouchCallback.onMove(list, list.findViewHolderForAdapterPosition(0), list.findViewHolderForAdapterPosition(1));
        assertEquals(View.VISIBLE, categories.saveCategoryChangeLayout.getVisibility());
        categories.saveCategoryChangeLayout.performClick();
        idleUntil(() -> categories.saveCategoryChangeLayout.getVisibility() == View.GONE, "order saved");
        // Saving writes sort values by the new positions: Chips gets 0 and Drinks gets 1.
        assertEquals(0, categoryOnServer("Chips").get("sort").getAsInt());
        assertEquals(1, categoryOnServer("Drinks").get("sort").getAsInt());
        // The goods page lists the categories in the saved order.
        List<CategoryInfo> column = goods.productTypeAdapter.categories;
        // The list reference is captured once, and the wait compares positions on the goods page
        // so that category 102 comes before 101.
        idleUntil(() -> column.indexOf(goods.productTypeAdapter.findCategory(102)) < column.indexOf(goods.productTypeAdapter.findCategory(101)), "goods page in the saved order");
    }

    @Test
    public void duplicateCategoryNameIsRefusedLocallyAndByServer() {
        categories.getView().findViewById(R.id.btnAddCategory).performClick();
        Dialog dialog = dialogWith(R.id.addSure);
        // Snacks is already in the loaded list, so the toast appears and the dialog stays open
        // without any request.
        save(dialog, "Snacks");
        assertEquals(DUPLICATE, ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.addCancel).performClick();

        // A name the server has but this list has not yet loaded: the server answers 1311.
        JsonObject other = categoryOnServer("Seasonal").deepCopy();
        // Category 105, named Frozen, is added to the server data only, so the screen's list does
        // not know it.
        other.addProperty("category_id", 105);
        other.addProperty("category_name", "Frozen");
        server.array("categories").add(other);
        // Resetting the toast lets the later wait see only the server's refusal.
        ShadowToast.reset();
        // A single idle pass lets the add button's click debounce clear before it is tapped again.
        idleUntil(() -> true, "click debounce");
        categories.getView().findViewById(R.id.btnAddCategory).performClick();
        save(dialogWith(R.id.addSure), "Frozen");
        idleUntil(() -> DUPLICATE.equals(ShadowToast.getTextOfLatestToast()), "server refusal");
        // The server keeps its 5 categories, the 4 seeded plus the injected one, and the screen's
        // list stays at 4.
        assertEquals(5, server.array("categories").size());
        assertEquals(4, categories.categoryAdapter.getItemCount());
    }

    @Test
    public void addAndEditPassTheirProductAndResultReloadsReturnedCategory() {
        row(goods.productTypeList, 2).performClick();
        idleUntil(() -> goods.productDetailAdapter.getItemCount() == 6, "snacks");
        row(goods.productEditList, 0).findViewById(R.id.product_edit).performClick();
        // The edit button starts AddProductActivity for a result. Building that activity from the
        // recorded intent shows the product and its category.
        AddProductActivity edit = Robolectric.buildActivity(AddProductActivity.class, shadowOf(activity).getNextStartedActivityForResult().intent).setup().get();
        assertEquals("Potato Chips", edit.productName.getText().toString());
        assertEquals("Snacks", edit.categoryText.getText().toString());

        goods.addProduct.performClick();
        goods.popupWindow.getContentView().findViewById(R.id.add_product).performClick();
        Intent add = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(AddProductActivity.class.getName(), add.getComponent().getClassName());
        // Adding from the popup menu passes the selected category's name and id, here Snacks with
        // id 102.
        assertEquals("Snacks", add.getStringExtra("categoryName"));
        assertEquals(102, add.getLongExtra("categoryId", 0));

        // A result carrying categoryID 103 selects that category at once. After 800 ms of idling
        // the list reloads with its 4 goods and a query that carries category_id 103.
        shadowOf(activity).receiveResult(add, Activity.RESULT_OK, new Intent().putExtra("categoryID", 103L));
        assertEquals(103, goods.productTypeAdapter.getSelectedCategory().category_id);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        idleUntil(() -> goods.productDetailAdapter.getItemCount() == 4, "daily goods reloaded");
        assertEquals("103", server.last("online/retailer/goods/query").q("category_id"));
    }

    @Test
    public void scanAsksCameraPermissionThenOpensScannerAndAddsScannedSku() {
        goods.addProduct.performClick();
        goods.popupWindow.getContentView().findViewById(R.id.scan_product).performClick();
        // Scanning first requests the camera permission; the test grants it and delivers the
        // result by hand.
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});

        Intent scan = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The scanner is started by action, with the server's scan query endpoint passed as its
        // url extra.
        assertEquals("com.google.zxing.client.android.SCAN", scan.getAction());
        assertTrue(scan.getStringExtra("url").endsWith("online/retailer/scan/query"));
        // The scanned code is passed on as the sku extra of the add-product start.
        shadowOf(activity).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "6900000002001"));
        Intent add = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("6900000002001", add.getStringExtra("sku"));

        // Denied since, the next tap tells why and asks again.
        shadowOf(activity.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        // Once the permission is denied and the rationale flag is set, the next tap shows an
        // explanation toast and makes a new request.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        goods.addProduct.performClick();
        goods.popupWindow.getContentView().findViewById(R.id.scan_product).performClick();
        assertTrue(shadowOf(activity).getLastRequestedPermission() != asked);
        assertEquals("扫码需要使用相机，请允许使用相机", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Types the name into the dialog's edit field and submits it with the add button.
     */
    private static void save(Dialog dialog, String name) {
        ((TextView) dialog.findViewById(R.id.categoryEdit)).setText(name);
        dialog.findViewById(R.id.addSure).performClick();
    }

    private static Dialog dialogWith(int id) {
        // Several dialogs can have been shown during a test, so only one still showing and holding
        // the view counts; otherwise the test fails.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(id) != null) {
                return d;
            }
        }
        throw new AssertionError("no dialog with " + id);
    }

    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // Waits until the recycler has bound a holder at that position after scrolling, since the
        // scroll alone does not bind one.
        idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null, "row " + position);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    private JsonObject goodsOnServer(String id) {
        // Looks the goods up in the server's goods array by goods_id, bypassing the screen.
        return server.find("goods", "goods_id", id);
    }

    private JsonObject categoryOnServer(String name) {
        // Looks the category up in the server's categories array by its current name, so a renamed
        // category is found by its new name.
        return server.find("categories", "category_name", name);
    }
}
