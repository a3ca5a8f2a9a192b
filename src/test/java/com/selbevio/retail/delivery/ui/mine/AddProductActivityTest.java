/*
 * Exercises the add/edit goods screen end to end in Robolectric: each test opens
 * AddProductActivity with different extras (none, a scanned "sku", a "product" JSON, or a preset
 * category), drives the form through views and picker dialogs, and then checks the goods records
 * held by the server that AppTestSupport provides. Helpers share one flow: click idles the main
 * looper around each tap, pick opens a picker and waits for it, clickRow lays a RecyclerView out
 * so its rows exist, and awaitFinish waits until the screen closes with RESULT_OK. Results that
 * another screen would return (search, gallery) are handed back with receiveResult, because
 * Robolectric starts no second activity.
 */
package com.selbevio.retail.delivery.ui.mine;

import static com.selbevio.retail.delivery.AppTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.selbevio.retail.delivery.AppTestSupport;
import com.selbevio.retail.delivery.R;
import com.selbevio.retail.delivery.server.StandInServer;
import com.selbevio.retail.delivery.ui.search.SearchActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Base64;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.common.ApiUrls;
import app.product.model.GoodsInfo;

/** Add and edit goods (AddProductActivity, SearchActivity) against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AddProductActivityTest {
    /**
     * Made fresh in setUp for each test, so records changed by one test do not carry into the
     * next; tests read it back with find and last.
     */
    private StandInServer server;

    /**
     * Runs before every test, so each screen starts logged in as the owner phone against a new
     * server.
     */
    @Before
    public void setUp() {
        server = AppTestSupport.server();
        AppTestSupport.login(server, AppTestSupport.OWNER_PHONE);
    }

    /**
     * setup() drives the activity through create, start and resume, so its views and first
     * requests exist when this returns.
     */
    private static <A extends Activity> A launch(Class<A> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * A null key opens the screen with no extras, which is the new-product form.
     */
    private static AddProductActivity open(String key, String value) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddProductActivity.class);
        return launch(AddProductActivity.class, key == null ? intent : intent.putExtra(key, value));
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Idling before the tap lets any posted work (dialogs, adapters) settle, and idling after runs
     * what the tap posted, so callers can assert at once.
     */
    private static void click(View v) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        v.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Lays the list out and clicks the row showing text. */
    private static void clickRow(RecyclerView list, String text) {
        // Without a measure and layout the RecyclerView has created no child views, so
        // getChildCount would be 0 and every search would fail; width is exactly 480 and height at
        // most 2000.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, list.getMeasuredHeight());
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (rowHas(row, text)) {
                click(row);
                return;
            }
        }
        // Reached when no laid-out row holds the text, including rows that did not fit in the
        // 2000-pixel height.
        throw new AssertionError("no row " + text);
    }

    /**
     * Searches depth-first through nested groups, so the text may sit in any TextView inside the
     * row, not just its top view.
     */
    private static boolean rowHas(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (rowHas(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Opens a picker by clicking view and picks the row showing text. */
    private static void pick(AddProductActivity a, int id, String text) {
        // Clearing the field first means the wait below only succeeds on the dialog opened by this
        // click, not one left from an earlier pick.
        a.pickerDialog = null;
        click(a.findViewById(id));
        idleUntil(() -> a.pickerDialog != null && a.pickerDialog.isShowing(), "picker");
        clickRow(a.pickerDialog.findViewById(R.id.recycler_view), text);
    }

    /**
     * isFinishing turns true once finish() is called, after which the result code set by the
     * screen can be checked.
     */
    private static void awaitFinish(Activity a) {
        idleUntil(a::isFinishing, "screen closed");
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }

    /**
     * Looks up a goods record on the server by its goods_name field; it is used only for names the
     * test itself created.
     */
    private JsonObject goodsNamed(String name) {
        return server.find("goods", "goods_name", name);
    }

    /**
     * Prices are typed in yuan and stored in cents: "2.3" becomes 230 and "1.15" becomes 115.
     * Submit stays disabled until stock is typed, though name, prices, category and unit are
     * already filled.
     */
    @Test
    public void newProductWithPickedCategoryAndUnitIsStoredInCents() {
        AddProductActivity a = open(null, null);
        View submit = a.findViewById(R.id.submit);
        pick(a, R.id.category_text, "Snacks");
        pick(a, R.id.product_unit_selector, "bag");
        type(a, R.id.product_name, "Corn Puffs");
        type(a, R.id.product_price, "2.3");
        type(a, R.id.product_cost_price, "1.15");
        assertFalse(submit.isEnabled());
        type(a, R.id.product_stock, "30");
        assertTrue(submit.isEnabled());

        click(submit);
        awaitFinish(a);

        // The result intent carries the picked category's id, 102 for Snacks in the server's data,
        // so the caller can show that category.
        assertEquals(102L, shadowOf(a).getResultIntent().getLongExtra("categoryID", -1));
        JsonObject g = goodsNamed("Corn Puffs");
        assertEquals(230, g.get("sales_price").getAsInt());
        assertEquals(115, g.get("cost_price").getAsInt());
        assertEquals(30, g.get("stock_quantity").getAsInt());
        assertEquals(102, g.get("category_id").getAsInt());
        assertEquals("bag", g.get("unit").getAsString());
    }

    /**
     * A known barcode fills the form from the server and switches the screen to submitMode 3 for
     * goods_id 2002; an unknown barcode leaves submitMode 0 and saves a new product.
     */
    @Test
    public void scannedKnownSkuFillsFormForUpdateUnknownLeavesNewProduct() {
        AddProductActivity known = open("sku", "6900000002002");
        idleUntil(() -> text(known.getWindow().getDecorView(), R.id.product_name).equals("Green Tea"), "form filled");
        assertEquals("3.50", text(known.getWindow().getDecorView(), R.id.product_price));
        assertEquals("6900000002002", text(known.getWindow().getDecorView(), R.id.product_sku_no));
        assertEquals(View.VISIBLE, known.productSkuLayout.getVisibility());
        assertEquals(3, known.submitMode);
        assertEquals(2002L, known.product.goods_id);
        // its update keeps the good on the shelf
        pick(known, R.id.category_selector, "Drinks");
        type(known, R.id.product_stock, "20");
        click(known.findViewById(R.id.submit));
        awaitFinish(known);
        JsonObject tea = server.find("goods", "goods_id", 2002);
        assertEquals(20, tea.get("stock_quantity").getAsInt());
        assertEquals(2, tea.get("is_show").getAsInt());

        AddProductActivity unknown = open("sku", "1234567890123");
        // Waits until the server has received the scan query for this barcode, so the form is
        // filled only after the lookup has been answered.
        idleUntil(() -> server.last("online/retailer/scan/query").query.get("sku_no").equals("1234567890123"), "lookup");
        pick(unknown, R.id.category_selector, "Drinks");
        pick(unknown, R.id.product_unit_selector, "can");
        type(unknown, R.id.product_name, "Tonic");
        type(unknown, R.id.product_price, "4");
        type(unknown, R.id.product_stock, "6");
        assertEquals(0, unknown.submitMode);
        click(unknown.findViewById(R.id.submit));
        awaitFinish(unknown);
        // The category comes from the picker, 101 for Drinks, not from the failed lookup.
        assertEquals(101, goodsNamed("Tonic").get("category_id").getAsInt());
    }

    /**
     * The search screen is built by hand from the intent the form started, and its result intent
     * is fed back with receiveResult, because Robolectric does not start the second activity.
     */
    @Test
    public void searchPicksSpuIntoFormAndHistoryCanBeCleared() {
        AddProductActivity a = open(null, null);
        click(a.findViewById(R.id.search_layout));
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(SearchActivity.class.getName(), started.intent.getComponent().getClassName());

        SearchActivity s = launch(SearchActivity.class, started.intent);
        type(s, R.id.et_search, "noodle");
        click(s.findViewById(R.id.btn_search));
        idleUntil(() -> s.resultAdapter.getItemCount() == 1, "search result");
        // The typed word is sent as the spu_name query parameter.
        assertEquals("noodle", server.last("online/goods/query").query.get("spu_name"));
        clickRow(s.searchResultList, "Instant Noodles");
        awaitFinish(s);

        shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(s).getResultIntent());
        View form = a.getWindow().getDecorView();
        assertEquals("Instant Noodles", text(form, R.id.product_name));
        // The picked result's price is shown with two decimals, as "4.50".
        assertEquals("4.50", text(form, R.id.product_price));
        assertEquals("bag", text(form, R.id.product_unit));
        assertEquals("999", text(form, R.id.product_stock));

        // A second search screen lists the earlier word as one history entry, read from the stored
        // "delivery.search.history" setting, which is removed once the confirm dialog's positive
        // button is pressed.
        SearchActivity again = launch(SearchActivity.class, started.intent);
        assertEquals(1, again.historyItemContainer.getChildCount());
        assertEquals("noodle", text(again.historyItemContainer, R.id.btn_history_item));
        click(again.findViewById(R.id.btn_clear_search_history));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        click(((AlertDialog) confirm).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(0, again.historyItemContainer.getChildCount());
        assertNull(ApiUrls.getString("delivery.search.history", null));
    }

    /**
     * Builds a goods record as the product list would pass it, serialised to JSON in the "product"
     * extra; prices are in cents, so 400 is 4.00. The category id is written to both category
     * fields, and callers pass 1000 to reach the tobacco case.
     */
    private static AddProductActivity edit(long goodsId, long category) {
        GoodsInfo cola = new GoodsInfo();
        cola.goods_id = goodsId;
        cola.category_id = cola.good_category_id = category;
        cola.good_category_name = "Drinks";
        cola.goods_name = "Cola";
        cola.unit = "bottle";
        cola.sku_no = "6900000002003";
        cola.sales_price = 400;
        cola.cost_price = 260;
        cola.stock_quantity = 12;
        cola.is_show = 2;
        return open("product", new Gson().toJson(cola));
    }

    /**
     * Three screens are opened in turn on the same goods_id 2003: a price edit that keeps is_show
     * at 2, the off-shelf button that sets it to 1, and a delete that removes the record.
     */
    @Test
    public void editPriceTakeOffShelfAndDeleteReachServer() {
        AddProductActivity a = edit(2003, 101);
        assertEquals("编辑商品", a.titleText.getText().toString());
        // "4.2" becomes 420 cents on the server.
        type(a, R.id.product_price, "4.2");
        click(a.findViewById(R.id.finish_editing));
        awaitFinish(a);
        JsonObject cola = server.find("goods", "goods_id", 2003);
        assertEquals(420, cola.get("sales_price").getAsInt());
        assertEquals(2, cola.get("is_show").getAsInt());

        AddProductActivity shelf = edit(2003, 101);
        assertEquals("下架", shelf.productEditSubmit.getText().toString());
        click(shelf.productEditSubmit);
        awaitFinish(shelf);
        assertEquals(1, cola.get("is_show").getAsInt());
        assertEquals("下架成功", ShadowToast.getTextOfLatestToast());

        AddProductActivity del = edit(2003, 101);
        click(del.findViewById(R.id.delete));
        assertTrue(del.confirmDialog.isShowing());
        assertEquals("商品删除确认", text(del.confirmDialog.getWindow().getDecorView(), R.id.title));
        click(del.confirmDialog.findViewById(R.id.submit));
        awaitFinish(del);
        // After a delete the result intent still names the good's category, 101.
        assertEquals(101L, shadowOf(del).getResultIntent().getLongExtra("categoryID", -1));
        assertNull(server.find("goods", "goods_id", 2003));
    }

    /** A new product of category Daily Goods, its form filled, and a picture picked from the gallery. */
    private static AddProductActivity newProductWithPicture(String name) throws Exception {
        // categoryId is sent as a long; the category text shows the passed name without a picker.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddProductActivity.class)
                .putExtra("categoryName", "Daily Goods").putExtra("categoryId", 103L);
        AddProductActivity a = launch(AddProductActivity.class, intent);
        assertEquals("Daily Goods", text(a.getWindow().getDecorView(), R.id.category_text));
        type(a, R.id.product_name, name);
        type(a, R.id.product_unit, "piece");
        type(a, R.id.product_price, "2");
        type(a, R.id.product_stock, "9");

        click(a.findViewById(R.id.camera_layout));
        click(a.imageSourceDialog.findViewById(R.id.pick_from_gallery));
        ShadowActivity.IntentForResult gallery = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
        // The picked file is a 40 x 40 PNG in the cache directory, handed back as a file Uri, as a
        // gallery app would return it.
        File picture = new File(a.getCacheDir(), "picked.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(a).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        assertNotNull(a.imagePickedView.getDrawable());
        return a;
    }

    /**
     * The picture is sent re-encoded as JPEG even though a PNG was picked: the decoded base64
     * starts with the JPEG start marker bytes 0xFF 0xD8.
     */
    @Test
    public void galleryPictureIsUploadedAsBase64ForSavedProduct() throws Exception {
        AddProductActivity a = newProductWithPicture("Sponge");
        click(a.findViewById(R.id.submit));
        awaitFinish(a);
        JsonObject g = goodsNamed("Sponge");
        assertEquals(103, g.get("category_id").getAsInt());
        byte[] jpeg = Base64.getDecoder().decode(g.get("image_base64").getAsString());
        assertEquals((byte) 0xFF, jpeg[0]);
        assertEquals((byte) 0xD8, jpeg[1]);
    }

    @Test
    public void pictureUploadFailingAfterTheSaveShowsItsMessageAndCloses() throws Exception {
        AddProductActivity a = newProductWithPicture("Brush");
        // The system clears the app's cache before the submit, so the upload is refused.
        assertTrue(new File(a.getCacheDir(), "image_output.jpg").delete());
        click(a.findViewById(R.id.submit));
        awaitFinish(a);
        // The server's error text is shown in a toast, and the record with category 103 still
        // exists.
        assertEquals("image is empty", ShadowToast.getTextOfLatestToast());
        assertEquals(103, goodsNamed("Brush").get("category_id").getAsInt());
    }

    /**
     * A good in category 1000 gets a toast and no image source dialog; editing goods_id 999, which
     * the server does not hold, shows the server's error and leaves the screen open.
     */
    @Test
    public void tobaccoRefusesPictureAndServerErrorKeepsScreenOpen() {
        AddProductActivity tobacco = edit(2003, 1000);
        click(tobacco.findViewById(R.id.camera_layout));
        assertEquals("烟草商品暂不支持自定义图片", ShadowToast.getTextOfLatestToast());
        assertNull(tobacco.imageSourceDialog);

        AddProductActivity gone = edit(999, 101);
        click(gone.findViewById(R.id.finish_editing));
        // The error arrives asynchronously, so the test waits for the toast before checking that
        // the screen did not finish.
        idleUntil(() -> "goods not found".equals(ShadowToast.getTextOfLatestToast()), "error message");
        assertFalse(gone.isFinishing());
    }
}
