/*
 * Exercises the mine tab of the main screen and the screens it opens (store settings, business
 * hours, employees, wallet), each driven in Robolectric and checked against the records on the
 * server that AppTestSupport provides. Most tests build an activity, wait with idleUntil for its
 * first fetch to be shown, act through views or the latest dialog, and then read the stores or
 * employees data back from the server. Picker dialogs are driven by tapping the matching item of a
 * wheel column, and results from other screens (location, gallery, camera, add employee) are fed
 * in with receiveResult. Uploaded pictures are recognised by the centre colour of the shown
 * bitmap, because JPEG does not keep exact colours.
 */
package com.selbevio.retail.delivery.ui.mine;

import static com.selbevio.retail.delivery.AppTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.selbevio.retail.delivery.AppTestSupport;
import com.selbevio.retail.delivery.MainTabActivity;
import com.selbevio.retail.delivery.R;
import com.selbevio.retail.delivery.server.StandInServer;
import com.selbevio.retail.delivery.ui.login.LoginActivity;
import com.selbevio.retail.delivery.ui.wallet.WalletActivity;
import com.selbevio.retail.delivery.ui.wallet.WithdrawActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import app.delivery.shop.ShopInfo;
import app.delivery.viewmodel.DataViewModel;

/** The mine tab and the screens it opens, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {
    /**
     * Created in setUp for each test, so store edits made by one test do not carry into the next.
     */
    private StandInServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
        AppTestSupport.login(server, AppTestSupport.OWNER_PHONE);
    }

    /**
     * The seed's only store checked here has store_id 1; each call fetches the record again, so
     * waits see later writes.
     */
    private JsonObject store() {
        return server.find("stores", "store_id", 1);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The main screen with its bottom tab "mine" tapped, once the tab shows the store. */
    private static ActivityController<MainTabActivity> mainOnMineTab() {
        ActivityController<MainTabActivity> c = Robolectric.buildActivity(MainTabActivity.class).setup();
        c.get().findViewById(R.id.navigation_mine).performClick();
        idleUntil(() -> text(mine(c.get()), R.id.store_name).equals("Green Corner Store"), "store header");
        return c;
    }

    private static View mine(MainTabActivity main) {
        // Looks the fragment up by tag; requireView throws if the fragment has no view yet.
        return main.getSupportFragmentManager().findFragmentByTag("delivery.store").requireView();
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The shown dialog's view with id (dialogs, sheets). */
    private static View inDialog(int id) {
        // Only the most recently shown dialog is searched, so a lookup made after a second dialog
        // opens cannot reach the first.
        Dialog d = ShadowDialog.getLatestDialog();
        return d.findViewById(id);
    }

    /** Taps the item with text value on a wheel picker of the latest dialog. */
    private static void pick(int pickerId, String value) {
        // Relies on the picker's first child being the column whose children are the item
        // TextViews.
        ViewGroup column = (ViewGroup) ((ViewGroup) inDialog(pickerId)).getChildAt(0);
        for (int i = 0; i < column.getChildCount(); i++) {
            if (((TextView) column.getChildAt(i)).getText().toString().equals(value)) {
                column.getChildAt(i).performClick();
                return;
            }
        }
        // Fails the test when the value is not among the column's current children.
        throw new AssertionError("no item " + value);
    }

    /**
     * Returns the drawable resource the store icon was created from, so a placeholder can be told
     * apart from a loaded picture.
     */
    private static int placeholder(View root) {
        return shadowOf(((ImageView) root.findViewById(R.id.store_icon)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Each tap on a mine entry is checked through the next started intent; only the business-hours
     * screen is also built, from that intent.
     */
    @Test
    public void mineTabShowsStoreAndOpensEachEntry() {
        try (ActivityController<MainTabActivity> c = mainOnMineTab()) {
            MainTabActivity main = c.get();
            View mine = mine(main);
            assertEquals("12 Lake Road, West District", text(mine, R.id.store_address));
            // The seed's store has no picture yet: both headers keep their placeholder.
            assertEquals(R.drawable.mine_store_placeholder, placeholder(mine));
            assertEquals(R.drawable.home_store_placeholder,
                    placeholder(main.getSupportFragmentManager().findFragmentByTag("delivery.home").requireView()));

            mine.findViewById(R.id.store_info_setting_layout).performClick();
            assertEquals(StoreSettingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            mine.findViewById(R.id.business_hour_layout).performClick();
            Intent hours = shadowOf(main).getNextStartedActivity();
            assertEquals(StoreManagementActivity.class.getName(), hours.getComponent().getClassName());
            // The store data handed over is shown without a fetch.
            Activity hoursScreen = Robolectric.buildActivity(StoreManagementActivity.class, hours).setup().get();
            // The distance shows as "3KM" straight from the store data in the intent, before any
            // fetch of its own could answer.
            assertEquals("3KM", text(hoursScreen, R.id.delivery_distance));
            mine.findViewById(R.id.employee_manager_layout).performClick();
            Intent employees = shadowOf(main).getNextStartedActivity();
            assertEquals(EmployeeManagementActivity.class.getName(), employees.getComponent().getClassName());
            // The employee screen receives the flag as the string "1", not a number.
            assertEquals("1", employees.getStringExtra("isPrimary"));
            mine.findViewById(R.id.store_wallet).performClick();
            assertEquals(WalletActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /**
     * Runs one settings screen through rename, location, icon upload from gallery and camera, and
     * logout; the icon steps use new screens to check that the uploaded picture is shown again
     * after a fetch.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void storeSettingsRenameLocateIconAndLogout() throws Exception {
        Activity a = Robolectric.buildActivity(StoreSettingActivity.class).setup().get();
        idleUntil(() -> text(a, R.id.store_name).equals("Green Corner Store"), "store info");

        click(a, R.id.store_name_layout);
        ((EditText) inDialog(R.id.store_name)).setText("Blue Corner");
        inDialog(R.id.btn_submit).performClick();
        // The rename is checked on the server's nickname field, then in the screen's own text.
        idleUntil(() -> store().get("nickname").getAsString().equals("Blue Corner"), "rename stored");
        assertEquals("Blue Corner", text(a, R.id.store_name));

        // The location page answers by activity result.
        click(a, R.id.location_layout);
        Intent location = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(location, Activity.RESULT_OK,
                new Intent().putExtra("address", "8 Hill Road").putExtra("latng", "30.25,120.16"));
        // The "latng" extra holds "lat,lng" and is split on the comma: "30.25,120.16" gives
        // latitude "30.25" and longitude "120.16".
        idleUntil(() -> store().get("address").getAsString().equals("8 Hill Road"), "location stored");
        assertEquals("30.25", store().get("latitude").getAsString());
        assertEquals("120.16", store().get("longitude").getAsString());
        assertEquals("8 Hill Road", text(a, R.id.store_location));

        // Icon from the gallery; without a crop app it is sent as base64 too.
        pickIcon(a, Color.RED);
        idleUntil(() -> store().has("image_base64"), "icon stored");
        // The store fetched again shows the uploaded picture; a replacing upload is shown at once and again
        // when the settings screen is reopened.
        Activity again = Robolectric.buildActivity(StoreSettingActivity.class).setup().get();
        idleUntil(() -> centre(again) == Color.RED, "picture shown");
        pickIcon(again, Color.YELLOW);
        idleUntil(() -> centre(again) == Color.YELLOW, "new picture shown");
        Activity reopened = Robolectric.buildActivity(StoreSettingActivity.class).setup().get();
        idleUntil(() -> centre(reopened) == Color.YELLOW, "new picture shown after reopening");

        // A photo taken by the camera (a file provider address) without a crop app is sent too.
        click(reopened, R.id.icon_layout);
        inDialog(R.id.open_camera).performClick();
        Intent camera = shadowOf(reopened).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The photo is written to image.jpg in the cache before the result arrives, because the
        // camera result carries no data intent.
        jpeg(new File(reopened.getCacheDir(), "image.jpg"), Color.RED);
        shadowOf(reopened).receiveResult(camera, Activity.RESULT_OK, null);
        idleUntil(() -> centre(reopened) == Color.RED, "photo shown");

        // Logout is tapped on the first screen a, which is still open.
        click(a, R.id.logut_layout);
        inDialog(R.id.submit).performClick();
        Intent login = shadowOf(a).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // CLEAR_TASK on the login intent leaves no earlier screen behind it.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // Passes whether the token setting is removed or set to empty, as the default is also "".
        assertEquals("", app.common.ApiUrls.getString("delivery.login.token", ""));
    }

    /**
     * Opens the icon source dialog, picks the gallery entry and returns a 40 x 40 JPEG of the
     * given colour as a file Uri.
     */
    private static void pickIcon(Activity a, int colour) throws Exception {
        click(a, R.id.icon_layout);
        inDialog(R.id.pick_from_gallery).performClick();
        Intent gallery = shadowOf(a).getNextStartedActivityForResult().intent;
        File picked = new File(a.getCacheDir(), "picked.jpg");
        jpeg(picked, colour);
        shadowOf(a).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
    }

    /**
     * Quality 100 still gives slightly changed colours after decoding, which is why centre uses
     * ranges.
     */
    private static void jpeg(File file, int colour) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
    }

    /** The store icon's centre colour, red or yellow as JPEG brings them back, else 0. */
    private static int centre(Activity a) {
        Drawable d = ((ImageView) a.findViewById(R.id.store_image)).getDrawable();
        if (!(d instanceof BitmapDrawable)) {
            return 0;
        }
        Bitmap b = ((BitmapDrawable) d).getBitmap();
        int c = b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
        // A centre pixel needs red of at least 200 and blue of at most 60 to count at all; then
        // green above 200 reads as yellow and green below 60 as red. For example, (254, 1, 0)
        // gives RED, (255, 254, 3) gives YELLOW, and green 120 gives 0.
        if (Color.red(c) < 200 || Color.blue(c) > 60) {
            return 0;
        }
        return Color.green(c) > 200 ? Color.YELLOW : Color.green(c) < 60 ? Color.RED : 0;
    }

    @Test
    public void businessSettingsAreStoredAndShownAgain() {
        StoreManagementActivity a = Robolectric.buildActivity(StoreManagementActivity.class).setup().get();
        idleUntil(() -> text(a, R.id.delivery_distance).equals("3KM"), "store hours");
        assertEquals("20元", text(a, R.id.starting_price_text));

        click(a, R.id.business_hour_disable);
        idleUntil(() -> store().get("show_time_status").getAsString().equals("2"), "hours off");
        assertEquals(View.VISIBLE, a.findViewById(R.id.business_state_layout).getVisibility());
        click(a, R.id.business_state_disable);
        idleUntil(() -> store().get("is_open").getAsString().equals("2"), "closed");
        click(a, R.id.business_hour_enable);
        idleUntil(() -> store().get("show_time_status").getAsString().equals("1"), "hours on");

        click(a, R.id.business_hour_setting_layout);
        // The first dialog sets the start time; confirming it opens a second for the end time,
        // where only the hour is changed, so its minutes stay 00.
        pick(R.id.hour_picker_view, "9");
        pick(R.id.minute_picker_view, "30");
        inDialog(R.id.finish).performClick();
        pick(R.id.hour_picker_view, "21");
        inDialog(R.id.finish).performClick();
        idleUntil(() -> store().get("show_end_time").getAsString().equals("21:00"), "times stored");
        // Times are stored zero-padded, so hour 9 and minute 30 become "09:30".
        assertEquals("09:30", store().get("show_start_time").getAsString());

        click(a, R.id.delivery_distance_layout);
        pick(R.id.picker_view, "5");
        inDialog(R.id.finish).performClick();
        // Distance is picked in kilometres and stored in metres: 5 becomes 5000.
        idleUntil(() -> store().get("dist_distance").getAsLong() == 5000, "distance stored");
        click(a, R.id.starting_price_layout);
        pick(R.id.picker_view, "15");
        inDialog(R.id.finish).performClick();
        // The starting price is picked in yuan and stored in cents: 15 becomes 1500.
        idleUntil(() -> store().get("min_deliver_price").getAsLong() == 1500, "price stored");

        StoreManagementActivity again = Robolectric.buildActivity(StoreManagementActivity.class).setup().get();
        idleUntil(() -> text(again, R.id.delivery_distance).equals("5KM"), "shown again");
        assertEquals("15元", text(again, R.id.starting_price_text));
        assertEquals("09:30", text(again, R.id.start_time_picker));
        assertEquals("21:00", text(again, R.id.stop_time_picker));
        // The closed state set earlier is still checked on a new screen, though hours were turned
        // on again afterwards.
        assertTrue(((android.widget.CheckedTextView) again.findViewById(R.id.business_state_disable)).isChecked());
    }

    @Test
    public void businessSettingsEditedKeepTheirValueWhenTheScreenIsRecreated() {
        // As the mine tab opens it: with the store's JSON.
        Intent hours = new Intent(RuntimeEnvironment.getApplication(), StoreManagementActivity.class)
                .putExtra("storeModelJson", store().toString());
        try (ActivityController<StoreManagementActivity> c = Robolectric.buildActivity(StoreManagementActivity.class, hours).setup()) {
            assertEquals("3KM", text(c.get(), R.id.delivery_distance));
            click(c.get(), R.id.delivery_distance_layout);
            pick(R.id.picker_view, "5");
            inDialog(R.id.finish).performClick();
            // A ViewModelProvider on the same activity returns the DataViewModel the screen holds,
            // so its store data can be watched for the saved distance.
            DataViewModel<ShopInfo> model = new ViewModelProvider(c.get()).get(DataViewModel.class);
            idleUntil(() -> model.getStoreData().getValue().dist_distance == 5000, "distance saved");
            // recreate destroys and rebuilds the activity; the view model's data survives it, so
            // the new view shows 5KM, not the 3KM in the intent's JSON.
            c.recreate();
            assertEquals("5KM", text(c.get(), R.id.delivery_distance));
        }
    }

    @Test
    public void storeNameTappedAfterTheStoreFailedToLoadOpensNoDialog() {
        // With the server stopped, the store fetch fails; the wait ends once the latest dialog,
        // the loading dialog, is no longer showing.
        server.stop();
        StoreSettingActivity a = Robolectric.buildActivity(StoreSettingActivity.class).setup().get();
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing(), "store fetch failed");
        click(a, R.id.store_name_layout);
        // No rename dialog is created when there is no store to rename.
        assertEquals(null, ((StoreInfoFragment) a.getSupportFragmentManager().findFragmentById(R.id.frame_content)).storeNameDialog);
    }

    @Test
    public void pickerConfirmedWithoutScrollingTakesTheShownValue() {
        StoreManagementActivity a = Robolectric.buildActivity(StoreManagementActivity.class).setup().get();
        idleUntil(() -> text(a, R.id.delivery_distance).equals("3KM"), "store hours");
        click(a, R.id.delivery_distance_layout);
        inDialog(R.id.finish).performClick();
        idleUntil(() -> server.last("online/store/update") != null, "update sent");
        assertEquals(3000, server.last("online/store/update").body.get("dist_distance").getAsLong());
        assertEquals("3KM", text(a, R.id.delivery_distance));
    }

    @Test
    public void employeesListAddWithSmsCodeAndRemove() {
        try (ActivityController<MainTabActivity> c = mainOnMineTab()) {
            MainTabActivity main = c.get();
            mine(main).findViewById(R.id.employee_manager_layout).performClick();
            Activity list = Robolectric.buildActivity(EmployeeManagementActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
            employees(main, list);
        }
    }

    /** The employee screen opened from the main screen's mine tab; each count reaches main's store data. */
    private void employees(MainTabActivity main, Activity list) {
        RecyclerView rows = list.findViewById(R.id.employee_recycler);
        // The count text carries the number in brackets, 2 in the seed.
        idleUntil(() -> text(list, R.id.employee_count).equals("店员(2)"), "employee list");
        assertEquals("Green Corner Store", text(list, R.id.name));

        click(list, R.id.add_employee);
        Intent add = shadowOf(list).getNextStartedActivityForResult().intent;
        EmployeeAddActivity form = Robolectric.buildActivity(EmployeeAddActivity.class, add).setup().get();
        ((EditText) form.findViewById(R.id.employee_phone)).setText("23700000009");
        click(form, R.id.get_code);
        // A phone beginning with 2 is refused with a toast, and no code is sent.
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.employee_phone)).setText("13700000009");
        click(form, R.id.get_code);
        idleUntil(() -> server.state().has("employee_sms"), "code sent");
        // The server keeps each sent code under employee_sms keyed by phone number, so the test
        // reads the code rather than guessing it.
        String code = server.state().getAsJsonObject("employee_sms").getAsJsonObject("13700000009").get("code").getAsString();
        ((EditText) form.findViewById(R.id.employee_name)).setText("Li Na");
        ((EditText) form.findViewById(R.id.employee_role)).setText("clerk");
        ((EditText) form.findViewById(R.id.verify_code)).setText(code);
        click(form, R.id.submit);
        idleUntil(form::isFinishing, "employee added");
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        assertEquals(3, server.array("employees").size());

        // The add screen's result is fed back to the list by hand, which makes the list fetch
        // again.
        shadowOf(list).receiveResult(add, Activity.RESULT_OK, null);
        idleUntil(() -> text(list, R.id.employee_count).equals("店员(3)"), "list reloaded");
        assertEquals(3, main.storeViewModel.getStoreData().getValue().employeeCount);
        // Measure specs of 0 are UNSPECIFIED; the layout of 480 x 800 then makes the rows exist so
        // the first row's remove button can be tapped.
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 800);
        rows.getChildAt(0).findViewById(R.id.employee_remove).performClick();
        inDialog(R.id.submit).performClick();
        idleUntil(() -> text(list, R.id.employee_count).equals("店员(2)"), "employee removed");
        assertEquals(2, server.array("employees").size());
        // A removal also lowers main's employee count, from 3 back to 2.
        assertEquals(2, main.storeViewModel.getStoreData().getValue().employeeCount);
    }

    @Test
    public void wrongSmsCodeAddsNoEmployee() {
        // Built with no intent, as the test only needs the form.
        EmployeeAddActivity form = Robolectric.buildActivity(EmployeeAddActivity.class).setup().get();
        ((EditText) form.findViewById(R.id.employee_name)).setText("Li Na");
        ((EditText) form.findViewById(R.id.employee_role)).setText("clerk");
        ((EditText) form.findViewById(R.id.employee_phone)).setText("13700000009");
        ((EditText) form.findViewById(R.id.verify_code)).setText("000000");
        click(form, R.id.submit);
        idleUntil(() -> server.last("store/subaccount/create") != null, "create sent");
        // The create request has reached the server; another 500 ms of idling lets its answer be
        // handled before checking that the form stayed open.
        long until = System.currentTimeMillis() + 500;
        idleUntil(() -> System.currentTimeMillis() > until, "answer");
        assertTrue(!form.isFinishing());
        assertEquals(2, server.array("employees").size());
    }

    @Test
    public void walletShowsAmountsAndOpensWithdraw() {
        // Waits for the available balance to be non-empty, which marks the wallet fetch as done.
        WalletActivity a = Robolectric.buildActivity(WalletActivity.class).setup().get();
        idleUntil(() -> text(a, R.id.withdraw_available).length() > 0, "balance");
        // Amounts are shown with two decimals.
        assertEquals("3580.00", text(a, R.id.withdraw_available));
        assertEquals("500.00", text(a, R.id.pending_settlement));
        assertEquals("1850.00", text(a, R.id.monthly_amount));
        assertEquals("12580.00", text(a, R.id.total_amount));

        click(a, R.id.wallet_withdraw_submit);
        Intent withdraw = shadowOf(a).getNextStartedActivity();
        assertEquals(WithdrawActivity.class.getName(), withdraw.getComponent().getClassName());
        WithdrawActivity w = Robolectric.buildActivity(WithdrawActivity.class, withdraw).setup().get();
        // Only the start of the instruction text is checked.
        assertTrue(text(w, R.id.withdraw_instruction_detail).startsWith("提现说明"));
    }
}
