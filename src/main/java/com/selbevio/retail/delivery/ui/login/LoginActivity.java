/*
 * Runs a phone-and-SMS-code sign-in followed by store activation, switching views inside one
 * layout. Text watchers and the protocol checkbox enable the submit buttons only while the needed
 * fields are filled, and a 60-second timer locks the code button after a code is sent. Server
 * replies arrive in static handler classes that hold the activity and move it forward. Login
 * stores the token and requests store info; an activated store goes straight to the main tabs,
 * otherwise the license entry, store check, binding and location picker steps follow. The picked
 * location is posted as a store update, and success opens the main tabs marked as a first start.
 */
package com.selbevio.retail.delivery.ui.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belbevan.http.BaseEntity;
import com.belbevan.http.ConsErr;
import com.belbevan.http.ContextHttp;
import com.belbevan.http.Ok;
import com.belbevan.http.OkErr;
import com.selbevio.retail.delivery.MainTabActivity;
import com.selbevio.retail.delivery.R;
import com.selbevio.retail.delivery.ui.home.LocationWebView;
import com.selbevio.retail.delivery.ui.home.TaiheWebView;
import com.selbevio.retail.delivery.ui.mine.model.AddProductEntity;

import app.common.ApiUrls;
import app.delivery.auth.TokenExpiredHandler;
import app.delivery.shop.ShopInfoResponse;
import app.net.request.RequestParams;

public class LoginActivity extends AppCompatActivity {
    /**
     * Key under which ApiUrls keeps the last phone number. It is written before the SMS request
     * and after a successful login, and read in onCreate to refill the phone field.
     */
    public static String PHONE_KEY = "delivery.login.phone";
    @BindView(R.id.login_get_code)
    public TextView getLoginCode;
    @BindView(R.id.login_code)
    public EditText loginCode;
    @BindView(R.id.login_error_hint)
    public TextView loginErrorHint;
    @BindView(R.id.login_phone)
    public EditText loginPhone;
    @BindView(R.id.login_submit)
    public TextView loginSubmit;
    @BindView(R.id.clear_phone)
    public ImageView clearPhone;
    @BindView(R.id.login_license)
    public EditText loginLicense;
    @BindView(R.id.login_finish)
    public TextView loginFinish;
    @BindView(R.id.license_error_hint)
    public TextView licenseErrorHint;
    @BindView(R.id.store_checking_layout)
    public View storeCheckingLayout;
    @BindView(R.id.store_name)
    public TextView storeNameText;
    @BindView(R.id.store_address)
    public TextView storeAddressText;
    @BindView(R.id.login_layout)
    public View loginLayout;
    @BindView(R.id.login_protocol_check)
    public CheckBox loginProtocolCheck;
    @BindView(R.id.login_protocol_detail)
    public TextView loginProtocolDetail;
    @BindView(R.id.login_phone_view)
    public View loginPhoneView;
    @BindView(R.id.login_license_view)
    public View loginLicenseView;

    /**
     * Nickname from the login reply; navigateToMain passes it to the main tabs as "name".
     */
    public String userName;
    /**
     * Seconds left shown on the code button. SmsCodeHandler sets it to 60 before the timer starts,
     * and each tick lowers it by one.
     */
    public int countdownSeconds = 0;
    /**
     * Runs 60 s with 1 s ticks. The code button stays disabled until onFinish re-enables it and
     * restores its label.
     */
    public CountDownTimer countdownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Decremented before it is drawn, so a count that starts at 60 shows 59 on the first
            // tick; millisUntilFinished is not used.
            countdownSeconds--;
            getLoginCode.setText(new StringBuilder("已发送(").append(countdownSeconds).append(")").toString());
        }

        @Override
        public void onFinish() {
            getLoginCode.setEnabled(true);
            getLoginCode.setText("获取验证码");
        }
    };
    public String userIdentifier;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1000: request code of the location picker
        if (resultCode == RESULT_OK && requestCode == 1000) {
            String latitudeLongitude = data.getStringExtra("latng");
            String address = data.getStringExtra("address");

            RequestParams params = new RequestParams();
            // An empty address or empty coordinates are left out of the request rather than sent
            // blank.
            if (!TextUtils.isEmpty(address))
                params.put("address", address);
            if (!TextUtils.isEmpty(latitudeLongitude)) {
                // Expects "latitude,longitude" in one extra; for example "30.5,114.3" gives
                // latitude "30.5" and longitude "114.3".
                String[] coordinates = latitudeLongitude.split(",");
                params.put("latitude", coordinates[0]);
                params.put("longitude", coordinates[1]);
            }
            String updateUrl = ApiUrls.buildUrl("online/store/update");
            // StoreLocationHandler opens the main tabs with first=true once this update returns
            // code 0.
            Ok.post(updateUrl, params.toString(), new StoreLocationHandler(this, this), true);
        }
    }

    @Override
    public void onBackPressed() {
        // Back steps out one stage at a time. The store check returns to the login layout, and
        // license entry returns to the phone form; only from the phone form does the activity
        // close.
        if (storeCheckingLayout.getVisibility() == View.VISIBLE) {
            resetStoreCheck();
        } else if (loginLicenseView.getVisibility() == View.VISIBLE) {
            // Clearing the text also fires LicenseWatcher, which disables the finish button.
            loginLicense.setText("");
            licenseErrorHint.setText("");
            loginLicenseView.setVisibility(View.GONE);
            loginPhoneView.setVisibility(View.VISIBLE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        // License entry starts hidden and is shown only after login, when the store is not
        // activated.
        loginLicenseView.setVisibility(View.GONE);

        getLoginCode.setOnClickListener(v -> {
            String phone = loginPhone.getText().toString();
            // Empty input gets the same hint as a malformed number.
            if (phone.length() == 0 || !isValidPhone(phone)) {
                loginErrorHint.setText(requiredText(R.string.self_order_enter_phone));
                return;
            }
            // Disabled before the request so repeated taps cannot send twice. SmsCodeHandler
            // re-enables it on failure, and the timer re-enables it on finish.
            getLoginCode.setEnabled(false);
            // Saved before the reply arrives, so the number is refilled next time even if the
            // request fails.
            ApiUrls.putString(PHONE_KEY, phone);
            RequestParams params = new RequestParams();
            params.put("phone", phone);
            params.put("type", "login");
            params.put("app_id", "delivery");
            String url = ApiUrls.buildUrl("sms", params);
            Ok.get(url, new SmsCodeHandler(this, this), true);
        });

        loginProtocolCheck.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (isChecked) {
                // Clears only the "agree to the protocol" hint; other error text stays.
                if (requiredText(R.string.login_agree).equals(loginErrorHint.getText().toString())) {
                    loginErrorHint.setText("");
                }
                // Checking the box enables submit only when phone and code are both filled;
                // unchecking always disables it.
                if (!TextUtils.isEmpty(loginPhone.getText().toString()) && !TextUtils.isEmpty(loginCode.getText().toString())) {
                    loginSubmit.setEnabled(true);
                }
            } else {
                loginSubmit.setEnabled(false);
            }
        });

        loginPhone.addTextChangedListener(new PhoneWatcher(this));

        loginCode.addTextChangedListener(new CodeWatcher(this));

        loginLicense.addTextChangedListener(new LicenseWatcher(this));

        // Without LinkMovementMethod the ClickableSpans would not receive taps.
        loginProtocolDetail.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableString span = new SpannableString("我已阅读并同意《注册协议》和《隐私保护协议》");
        // Indices count characters of the text. Positions 0–6 are the lead-in and 7–12 are 《注册协议》,
        // so end 13 is exclusive; 13 is 和, and 14–21 are 《隐私保护协议》, so end 22 equals the full
        // length.
        span.setSpan(new LoginActivity.RegistrationSpan(this), 7, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new BackgroundColorSpan(Color.WHITE), 0, span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new LoginActivity.PrivacySpan(this), 14, 22, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        loginProtocolDetail.setText(span);

        // Refills the number saved by an earlier SMS request or login.
        String lastPhone = ApiUrls.getString(PHONE_KEY, "");
        if (!TextUtils.isEmpty(lastPhone)) {
            loginPhone.setText(lastPhone);
        }
    }

    /**
     * Link for the registration agreement. It opens TaiheWebView with resource
     * "register_agreement.html" and is drawn green without an underline.
     */
    public static class RegistrationSpan extends ClickableSpan {
        public Context context;

        public RegistrationSpan(Context context) {
            this.context = context;
        }

        @Override
        public void onClick(@NonNull View view) {
            Intent intent = new Intent(context, TaiheWebView.class);
            intent.putExtra("resource", "register_agreement.html");
            context.startActivity(intent);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(Color.parseColor("#FF1EC06E"));
            ds.setUnderlineText(false);
        }
    }

    /**
     * Same as RegistrationSpan, but it opens "privacy_agreement.html".
     */
    public static class PrivacySpan extends ClickableSpan {
        public Context context;

        public PrivacySpan(Context context) {
            this.context = context;
        }

        @Override
        public void onClick(@NonNull View view) {
            Intent intent = new Intent(context, TaiheWebView.class);
            intent.putExtra("resource", "privacy_agreement.html");
            context.startActivity(intent);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(Color.parseColor("#FF1EC06E"));
            ds.setUnderlineText(false);
        }
    }


    /**
     * Request code 1000 is the value onActivityResult matches. The picker is told it is not
     * cancelable.
     */
    public static void openLocationPicker(LoginActivity activity) {
        Intent intent = new Intent(activity, LocationWebView.class);
        intent.putExtra("cancelable", false);
        activity.startActivityForResult(intent, 1000);
    }

    /**
     * Stores the current token under "delivery.login.token" and passes the nickname and a null
     * storeId. It adds "first" only after a store was newly set up, and finish() removes login
     * from the back stack.
     */
    public static void navigateToMain(LoginActivity activity, boolean isfirst) {
        ApiUrls.putString("delivery.login.token", ContextHttp.getToken());
        Intent intent = new Intent(activity, MainTabActivity.class);
        intent.putExtra("name", activity.userName);
        intent.putExtra("storeId", (String) null);
        if (isfirst) {
            intent.putExtra("first", true);
        }
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Checks only length and first character: exactly 11 characters starting with "1". For
     * example, "1" followed by ten digits passes, and "12345" fails on length.
     */
    public boolean isValidPhone(String phone) {
        return phone.length() == 11 && phone.startsWith("1");
    }

    // Error hint text: the string resource prefixed with "*"
    public final String requiredText(int resId) {
        return new StringBuilder("*").append(getString(resId)).toString();
    }

    /**
     * A static entry point lets the handler classes build hint text; it does not use the activity.
     */
    public static String requiredMessage(LoginActivity activity, String msg) {
        return "*" + msg;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks from updating the button after destruction.
        countdownTimer.cancel();
        // Removing the ClickableSpans drops the activity references they hold in their context
        // field.
        if (loginProtocolDetail.getText() instanceof SpannableString) {
            SpannableString spanText = (SpannableString) loginProtocolDetail.getText();
            ClickableSpan[] spans = spanText.getSpans(0, spanText.length(), ClickableSpan.class);
            for (ClickableSpan span : spans) {
                spanText.removeSpan(span);
            }
            // Set again so the view holds the stripped text.
            loginProtocolDetail.setText(spanText);
        }
    }

    /**
     * Reverses StoreCheckHandler's success. It clears the shown store name, address and license
     * hint, hides the check layout and shows the login layout again.
     */
    public final void resetStoreCheck() {

        storeNameText.setText("");
        storeAddressText.setText("");
        licenseErrorHint.setText("");

        storeCheckingLayout.setVisibility(View.GONE);

        loginLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Reply to the SMS request. Success starts the countdown; failure restores the button and
     * shows a toast.
     */
    static class SmsCodeHandler extends TokenExpiredHandler<BaseEntity> {
        public final LoginActivity activity;

        public SmsCodeHandler(LoginActivity activity, Activity context) {
            super(context);
            this.activity=activity;
        }

        @Override
        public void succ(BaseEntity result) {
            startCountdown();
        }

        public void startCountdown() {
            // The count must be set before start(), since each tick decrements it.
            activity.countdownSeconds = 60;
            activity.countdownTimer.start();
        }

        @Override
        public void fail(OkErr err) {
            activity.getLoginCode.setEnabled(true);
            activity.getLoginCode.setText("获取验证码");
            // RECORD_NOT_EXISTS means the number is not registered. 1200 and 1500 get fixed toasts
            // for a bad number and a code already sent, and any other code shows the server's msg.
            if (err.code == ConsErr.RECORD_NOT_EXISTS) {
                ApiUrls.showToast("该预留手机号未注册，请确认");
            } else if (err.code == 1200) {
                ApiUrls.showToast("请输入正确的手机号");
            } else if (err.code == 1500) {
                ApiUrls.showToast("短信已发送，请稍后重试");
            } else {
                ApiUrls.showToast(err.msg);
            }
        }

    }

    /**
     * Clears the phone hint once text appears. Submit is enabled while both phone and code are
     * non-empty, and the clear button shows only for non-empty text.
     */
    static class PhoneWatcher implements TextWatcher {
        public final LoginActivity activity;

        public PhoneWatcher(LoginActivity activity) {
            this.activity=activity;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (!TextUtils.isEmpty(s.toString()) && activity.requiredText(R.string.self_order_enter_phone).equals(activity.loginErrorHint.getText().toString())) {
                activity.loginErrorHint.setText("");
            }
            if (!TextUtils.isEmpty(s.toString()) && !TextUtils.isEmpty(activity.loginCode.getText().toString())) {
                activity.loginSubmit.setEnabled(true);
            } else {
                activity.loginSubmit.setEnabled(false);
            }
            if (s.length() > 0) {
                activity.clearPhone.setVisibility(View.VISIBLE);
            } else {
                activity.clearPhone.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Same pattern for the code field, except that submit also requires the protocol checkbox to
     * be ticked.
     */
    static class CodeWatcher implements TextWatcher {
        public final LoginActivity activity;

        public CodeWatcher(LoginActivity activity) {
            this.activity=activity;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (!TextUtils.isEmpty(s.toString()) && activity.requiredText(R.string.login_enter_code).equals(activity.loginErrorHint.getText().toString())) {
                activity.loginErrorHint.setText("");
            }
            if (!TextUtils.isEmpty(s.toString()) && !TextUtils.isEmpty(activity.loginPhone.getText().toString()) && activity.loginProtocolCheck.isChecked()) {
                activity.loginSubmit.setEnabled(true);
            } else {
                activity.loginSubmit.setEnabled(false);
            }
        }

    }

    /**
     * Enables the finish button while the license field has text, and clears the "enter license"
     * hint once typing starts.
     */
    static class LicenseWatcher implements TextWatcher {
        public final LoginActivity activity;

        public LicenseWatcher(LoginActivity activity) {
            this.activity=activity;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (!TextUtils.isEmpty(s.toString()) && activity.requiredText(R.string.enter_license).equals(activity.licenseErrorHint.getText().toString())) {
                activity.licenseErrorHint.setText("");
            }
            if (!TextUtils.isEmpty(s.toString()) && !TextUtils.isEmpty(activity.loginLicense.getText().toString())) {
                activity.loginFinish.setEnabled(true);
            } else {
                activity.loginFinish.setEnabled(false);
            }
        }

    }

    /**
     * Handles the store info fetched right after login.
     */
    static class StoreActivationHandler extends TokenExpiredHandler<ShopInfoResponse> {
        public final LoginActivity activity;

        public StoreActivationHandler(LoginActivity activity, Activity context) {
            super(context);
            this.activity=activity;
        }

        @Override
        public void succ(ShopInfoResponse result) {
            // Code 0 with is_activated "1", in any letter case, goes to the main tabs. Any other
            // code or flag, or a null data, shows license entry instead.
            if (result.code == 0 && result.data != null && result.data.is_activated.equalsIgnoreCase("1")) {
                LoginActivity.navigateToMain(activity, false);
            } else {
                activity.loginPhoneView.setVisibility(View.GONE);
                activity.loginLicenseView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void fail(OkErr err) {
            // 1300 also leads to license entry; other failures leave the phone form showing.
            if (err.code == 1300) {
                activity.loginPhoneView.setVisibility(View.GONE);
                activity.loginLicenseView.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Handles the store update posted from onActivityResult.
     */
    static class StoreLocationHandler extends TokenExpiredHandler<AddProductEntity> {
        public final LoginActivity activity;

        public StoreLocationHandler(LoginActivity activity, Activity context) {
            super(context);
            this.activity=activity;
        }

        @Override
        public void succ(AddProductEntity result) {
            // Only code 0 continues. The first flag tells the main tabs that this store was just
            // set up.
            if (result.code == 0) {
                LoginActivity.navigateToMain(activity, true);
            }
        }

        @Override
        public void fail(OkErr err) {

        }

    }

    /**
     * Handles the reply to login with phone and code.
     */
    static class LoginHandler extends TokenExpiredHandler<LoginEntity> {
        public final LoginActivity activity;

        public LoginHandler(LoginActivity activity, Activity context) {
            super(context);
            this.activity=activity;
        }

        @Override
        public void succ(LoginEntity result) {
            if (result.code == 0) {
                // Token and user fields are stored before the store request, because
                // navigateToMain later reads the token and userName.
                ContextHttp.setToken(result.getData().token);
                activity.userName = result.getData().user.nickname;
                activity.userIdentifier = result.getData().user.identifier;
                // The number from the server reply replaces what was typed.
                ApiUrls.putString(LoginActivity.PHONE_KEY, result.data.user.phone);
                // Chains to StoreActivationHandler, which chooses between the main tabs and
                // license entry.
                Ok.get(ApiUrls.buildUrl("online/store/get"), new StoreActivationHandler(activity, activity), true);
            }
        }

        @Override
        public void fail(OkErr err) {
            // 1204 shows the "enter code" hint, which CodeWatcher clears once the user types.
            // Other failures show the server message with a leading "*".
            if (err.code == 1204) {
                activity.loginErrorHint.setText(activity.requiredText(R.string.login_enter_code));
            } else {
                activity.loginErrorHint.setText(LoginActivity.requiredMessage(activity, err.msg));
            }
        }

    }

    /**
     * Handles the license binding request; success with code 0 opens the location picker.
     */
    static class StoreBindingHandler extends TokenExpiredHandler<BaseEntity> {
        public final LoginActivity activity;

        public StoreBindingHandler(LoginActivity activity, Activity context) {
            super(context);
            this.activity=activity;
        }

        @Override
        public void succ(BaseEntity result) {
            if (result.code == 0) {
                LoginActivity.openLocationPicker(activity);
            }
        }

        @Override
        public void fail(OkErr err) {
            // 1303 means the store is already activated and a different license number is needed.
            // Every other failure is reported as a wrong license number.
            if (err.code == 1303) {
                ApiUrls.showToast("店铺已经激活，请更换专卖号");
            } else {
                ApiUrls.showToast("专卖号有误，请重新输入");
            }
        }

    }

    /**
     * Handles the license lookup that shows which store the license belongs to.
     */
    static class StoreCheckHandler extends TokenExpiredHandler<StoreCheckEntity> {
        public final LoginActivity activity;

        public StoreCheckHandler(LoginActivity activity, Activity context) {
            super(context);
            this.activity=activity;
        }

        @Override
        public void succ(StoreCheckEntity result) {
            // Swaps the login layout for the check layout showing the store's name and address.
            // Back or resetStoreCheck undoes this.
            if (result.code == 0) {
                StoreCheckEntity.DataBean data = result.data;
                String name = data.name;
                String addr = data.addr;
                activity.loginLayout.setVisibility(View.GONE);
                activity.storeCheckingLayout.setVisibility(View.VISIBLE);
                activity.storeNameText.setText(name);
                activity.storeAddressText.setText(addr);
            }
        }

        @Override
        public void fail(OkErr err) {
            // 1300 means no store matches the license, so the hint asks for a correct license
            // number. Other failures show the server message.
            if (err.code == 1300) {
                activity.licenseErrorHint.setText(LoginActivity.requiredMessage(activity, "店铺不存在，请确定输入正确的专卖证号"));
            } else {
                activity.licenseErrorHint.setText(LoginActivity.requiredMessage(activity, err.msg));
            }
        }

    }
}
