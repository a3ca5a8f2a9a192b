/*
 * Exercises the login screen under Robolectric: requesting an SMS code, refusing bad input before
 * any request, signing in, and the first-login path that binds the account to a store by licence
 * number and then picks its location on a map page. Each test gets a LoginActivity built in setUp
 * and reads its views directly, polling with idleUntil while requests to the server object
 * complete. The server's JSON state holds "sms", "tokens", "accounts" and "stores" entries, which
 * tests read to get the issued code and to check what a login or activation wrote. The picker and
 * agreement pages are built as their own activities from the intents LoginActivity started, and
 * the picker's result is handed back by hand.
 */
package com.selbevio.retail.delivery.ui.login;

import static com.selbevio.retail.delivery.AppTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;

import com.belbevan.http.ContextHttp;
import com.google.gson.JsonObject;
import com.selbevio.retail.delivery.AppTestSupport;
import com.selbevio.retail.delivery.R;
import com.selbevio.retail.delivery.server.StandInServer;
import com.selbevio.retail.delivery.ui.home.LocationWebView;
import com.selbevio.retail.delivery.ui.home.TaiheWebView;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.common.ApiUrls;

/** Login by SMS code and the first-login store activation, through the launcher's LoginActivity. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private StandInServer server;
    /**
     * Kept so tearDown can close it; a is the activity it built and is what the helpers act on.
     */
    private ActivityController<LoginActivity> controller;
    private LoginActivity a;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
        controller = Robolectric.buildActivity(LoginActivity.class).setup();
        a = controller.get();
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife re-enables clicks by a post
        controller.close();
    }

    /** The next activity a started, waiting for it. */
    private Intent nextStarted(Activity from, String what) {
        // getNextStartedActivity removes what it returns, so the first intent found is held; what
        // is only the label given to idleUntil.
        AtomicReference<Intent> started = new AtomicReference<>();
        idleUntil(() -> started.updateAndGet(i -> i != null ? i : shadowOf(from).getNextStartedActivity()) != null, what);
        return started.get();
    }

    /** Types phone, asks for a code, types the code the server sent and ticks the agreement box. */
    private void enterPhoneAndCode(String phone) {
        a.loginPhone.setText(phone);
        a.getLoginCode.performClick();
        // Waiting also for the button label to change to its sent form ensures the client got the
        // answer, not just that the server stored a code.
        idleUntil(() -> server.state().getAsJsonObject("sms").has(phone) && a.getLoginCode.getText().toString().startsWith("已发送"), "sms code");
        // The code is read from the server's sms entry for this phone, so the test needs no fixed
        // code.
        a.loginCode.setText(server.state().getAsJsonObject("sms").getAsJsonObject(phone).get("code").getAsString());
        a.loginProtocolCheck.setChecked(true);
    }

    @Test
    public void ownerOfActivatedStoreLogsInToMainScreen() {
        // The push id registered here is what the login sends; the test later compares the
        // account's reg_id with the push id kept in ApiUrls.
        MiPushClient.registerPush(a, "YOUR_MI_APP_ID", "YOUR_MI_APP_KEY"); // a push id from an earlier start
        enterPhoneAndCode(AppTestSupport.OWNER_PHONE);
        // Right after the code arrives the button shows the count 59 and is disabled, while submit
        // is enabled because phone, code and tick are all set.
        assertEquals("已发送(59)", a.getLoginCode.getText().toString());
        assertFalse(a.getLoginCode.isEnabled());
        assertTrue(a.loginSubmit.isEnabled());
        a.loginSubmit.performClick();

        // An owner whose store is already activated goes straight to MainTabActivity without the
        // "first" extra, and the login screen finishes.
        Intent main = nextStarted(a, "main screen");
        assertEquals("com.selbevio.retail.delivery.MainTabActivity", main.getComponent().getClassName());
        assertFalse(main.hasExtra("first"));
        assertTrue(a.isFinishing());
        // The saved token must equal the one ContextHttp sends, and the server's tokens map must
        // tie it to the owner's phone.
        String token = ApiUrls.getString("delivery.login.token", null);
        assertEquals(ContextHttp.getToken(), token);
        assertEquals(AppTestSupport.OWNER_PHONE, server.state().getAsJsonObject("tokens").get(token).getAsString());
        assertEquals(AppTestSupport.OWNER_PHONE, ApiUrls.getString(LoginActivity.PHONE_KEY, null));
        JsonObject account = server.find("accounts", "phone", AppTestSupport.OWNER_PHONE);
        assertEquals(ApiUrls.getString("delivery.push.mi", null), account.get("reg_id").getAsString());
        assertEquals("xiaomi", account.get("push_type").getAsString());
    }

    @Test
    public void invalidPhoneAndUntickedAgreementAreRefusedWithoutRequest() {
        // Both ten-digit inputs are refused by the client with the same hint, and
        // server.last("sms") staying null proves no code was requested.
        a.loginPhone.setText("2380000000");
        a.getLoginCode.performClick();
        assertEquals("*" + a.getString(R.string.self_order_enter_phone), a.loginErrorHint.getText().toString());
        a.loginPhone.setText("1380000000");
        a.getLoginCode.performClick();
        assertEquals("*" + a.getString(R.string.self_order_enter_phone), a.loginErrorHint.getText().toString());
        assertNull(server.last("sms"));

        // code typed first, then the phone: submit is enabled though the box is not ticked
        a.loginCode.setText("123456");
        a.loginPhone.setText(AppTestSupport.OWNER_PHONE);
        // Submit checks the agreement box only after enabling; the hint appears and no auth/login
        // request is recorded, and ticking the box clears the hint at once without idling.
        a.loginSubmit.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("*" + a.getString(R.string.login_agree), a.loginErrorHint.getText().toString());
        assertNull(server.last("auth/login"));
        a.loginProtocolCheck.setChecked(true);
        assertEquals("", a.loginErrorHint.getText().toString());
    }

    @Test
    public void wrongCodeIsRefusedAndUnknownPhoneGetsNoCode() {
        enterPhoneAndCode(AppTestSupport.OWNER_PHONE);
        // Picks a code that cannot equal the one the server sent: "000000", or "111111" when the
        // sent code happens to be "000000".
        a.loginCode.setText("000000".equals(a.loginCode.getText().toString()) ? "111111" : "000000");
        a.loginSubmit.performClick();
        idleUntil(() -> a.loginErrorHint.getText().length() > 0, "login error");
        assertEquals("*" + a.getString(R.string.login_enter_code), a.loginErrorHint.getText().toString());
        // An empty tokens map proves the failed attempt issued no token.
        assertEquals(0, server.state().getAsJsonObject("tokens").size());

        // For an unknown phone the code request is refused with a toast and the button is enabled
        // again; waiting on isEnabled catches that re-enable.
        a.loginPhone.setText("13900000099");
        a.getLoginCode.performClick();
        idleUntil(() -> a.getLoginCode.isEnabled(), "sms refused");
        assertEquals("该预留手机号未注册，请确认", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void firstLoginActivatesStoreAndPicksItsLocation() {
        // This account has no activated store, so login shows the licence step in place of the
        // phone step instead of opening the main screen.
        enterPhoneAndCode("13800000002");
        a.loginSubmit.performClick();
        idleUntil(() -> a.loginLicenseView.getVisibility() == View.VISIBLE, "licence step");
        assertEquals(View.GONE, a.loginPhoneView.getVisibility());

        // 330100009999 matches no store and gives the licence error; 330100000002 matches store 2,
        // whose name and address are then shown for confirmation.
        a.loginLicense.setText("330100009999");
        a.loginFinish.performClick();
        idleUntil(() -> a.licenseErrorHint.getText().length() > 0, "licence error");
        assertEquals("*店铺不存在，请确定输入正确的专卖证号", a.licenseErrorHint.getText().toString());

        a.loginLicense.setText("330100000002");
        a.loginFinish.performClick();
        idleUntil(() -> a.storeCheckingLayout.getVisibility() == View.VISIBLE, "store check");
        assertEquals("Riverside Shop", a.storeNameText.getText().toString());
        assertEquals("3 River Street", a.storeAddressText.getText().toString());
        // Confirming activates store 2 on the server, is_activated becoming "1", and opens the
        // location picker with cancelable false.
        a.findViewById(R.id.confirm).performClick();

        Intent pick = nextStarted(a, "location picker");
        assertEquals(LocationWebView.class.getName(), pick.getComponent().getClassName());
        assertFalse(pick.getBooleanExtra("cancelable", true));
        assertEquals("1", server.find("stores", "store_id", 2).get("is_activated").getAsString());

        try (ActivityController<LocationWebView> lc = Robolectric.buildActivity(LocationWebView.class, pick).setup()) {
            LocationWebView picker = lc.get();
            idleUntil(() -> shadowOf(picker.locationWebView).getLastLoadedUrl() != null, "map page");
            // The map page is loaded with a coord parameter, and the test expects it to end with
            // these values.
            assertTrue(shadowOf(picker.locationWebView).getLastLoadedUrl().endsWith("coord=30.2741,120.1551"));
            // Because the picker was started with cancelable false, back does not finish it.
            picker.onBackPressed();
            assertFalse(picker.isFinishing());
            // the map page's answer once a place is picked
            shadowOf(picker.locationWebView).getWebViewClient().shouldOverrideUrlLoading(picker.locationWebView,
                    "http://userselect?latng=30.25,120.16&addr=3%20River%20Street%2C%20East&name=Riverside&city=Hangzhou");
            assertTrue(picker.isFinishing());
            // Results are not passed between activities here, so the picker's result code and
            // intent are handed to the login activity by hand; that result leads to the store
            // update and a main screen started with first true.
            shadowOf(a).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        }

        Intent main = nextStarted(a, "main screen");
        assertEquals("com.selbevio.retail.delivery.MainTabActivity", main.getComponent().getClassName());
        assertTrue(main.getBooleanExtra("first", false));
        JsonObject store = server.find("stores", "store_id", 2);
        assertEquals("3 River Street, East", store.get("address").getAsString());
        assertEquals("30.25", store.get("latitude").getAsString());
        assertEquals("120.16", store.get("longitude").getAsString());
    }

    @Test
    public void leavingTheLocationPickerBeforeAFixStopsItsUpdates() {
        // resumed, and back pressed before the main looper delivers the first fix
        ActivityController<LocationWebView> lc = Robolectric.buildActivity(LocationWebView.class).create().start().resume();
        LocationWebView picker = lc.get();
        picker.onBackPressed();
        assertTrue(picker.isFinishing());
        lc.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(picker.locationWebView).getLastLoadedUrl());
    }

    @Test
    public void activatedStoreCannotBeBoundAgain() {
        enterPhoneAndCode("13800000003");
        a.loginSubmit.performClick();
        idleUntil(() -> a.loginLicenseView.getVisibility() == View.VISIBLE, "licence step");
        // 330100000001 names a store that is already activated, so confirming is refused with a
        // toast and the account's store_id stays 0.
        a.loginLicense.setText("330100000001");
        a.loginFinish.performClick();
        idleUntil(() -> a.storeCheckingLayout.getVisibility() == View.VISIBLE, "store check");
        a.findViewById(R.id.confirm).performClick();
        idleUntil(() -> "店铺已经激活，请更换专卖号".equals(ShadowToast.getTextOfLatestToast()), "binding refused");
        assertEquals(0, server.find("accounts", "phone", "13800000003").get("store_id").getAsInt());

        // Cancel hides the store check, and back from the licence step returns to the phone step.
        a.findViewById(R.id.cancel).performClick();
        assertEquals(View.GONE, a.storeCheckingLayout.getVisibility());
        a.onBackPressed();
        assertEquals(View.VISIBLE, a.loginPhoneView.getVisibility());
    }

    @Test
    public void agreementLinksOpenTheirPages() throws Exception {
        // The agreement text holds clickable spans, the first opening register_agreement.html and
        // the second privacy_agreement.html, each in TaiheWebView from the app's assets.
        Spanned text = (Spanned) a.loginProtocolDetail.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        String[] pages = {"register_agreement.html", "privacy_agreement.html"};
        for (int i = 0; i < 2; i++) {
            links[i].onClick(a.loginProtocolDetail);
            Intent open = shadowOf(a).getNextStartedActivity();
            assertEquals(TaiheWebView.class.getName(), open.getComponent().getClassName());
            try (ActivityController<TaiheWebView> wc = Robolectric.buildActivity(TaiheWebView.class, open).setup()) {
                WebView web = wc.get().webView;
                assertEquals("file:///android_asset/" + pages[i], shadowOf(web).getLastLoadedUrl());
                // Opening the asset and closing it proves the file is packaged; open throws if it
                // is missing.
                wc.get().getAssets().open(pages[i]).close();
            }
        }
    }
}
