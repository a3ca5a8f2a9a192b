package com.selbevio.retail.delivery.ui.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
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

import com.belbevan.http.ContextHttp;
import com.belbevan.http.Ok;
import com.selbevio.retail.delivery.MainTabActivity;
import com.selbevio.retail.delivery.R;
import com.selbevio.retail.delivery.ui.home.LocationWebView;
import com.selbevio.retail.delivery.ui.home.TaiheWebView;

import app.common.ApiUrls;
import app.net.request.RequestParams;

public class LoginActivity extends AppCompatActivity {
    /**
     * Preference key for the last phone number. It is written when a code is requested and again
     * after login, and read in onCreate to prefill the phone field.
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

    public String userName;
    /**
     * Holds the seconds left. The SMS success handler sets it to 60 before starting the timer, and
     * each tick decrements it first, so the first label reads 59.
     */
    public int countdownSeconds = 0;
    /**
     * Runs 60 s in 1 s steps. onFinish re-enables the code button that the click handler disabled.
     */
    public CountDownTimer countdownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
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
            if (!TextUtils.isEmpty(address))
                params.put("address", address);
            if (!TextUtils.isEmpty(latitudeLongitude)) {
                // Expects "lat,lng", e.g. "30.2,120.1": index 0 is the latitude and index 1 the
                // longitude.
                String[] order = latitudeLongitude.split(",");
                params.put("latitude", order[0]);
                params.put("longitude", order[1]);
            }
            String updaeUrl = ApiUrls.apiUrl("online/store/update");
            // On code 0 the handler opens the main screen with first=true.
            Ok.post(updaeUrl, params.toString(), new LoginActivity$6(this, this), true);
        }
    }

    @Override
    public void onBackPressed() {
        // Back steps out one level at a time: store check first, then the licence step back to the
        // phone step, and only then the default behaviour.
        if (storeCheckingLayout.getVisibility() == View.VISIBLE) {
            resetStoreCheck();
        } else if (loginLicenseView.getVisibility() == View.VISIBLE) {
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

        // The phone step always shows first. The licence step is revealed only by the store
        // lookup.
        loginLicenseView.setVisibility(View.GONE);

        getLoginCode.setOnClickListener(v -> {
            String phone = loginPhone.getText().toString();
            // Only length and leading "1" are checked, not that every character is a digit.
            if (phone.length() == 0 || !isValidPhone(phone)) {
                loginErrorHint.setText(requiredText(R.string.self_order_enter_phone));
                return;
            }
            // Stays disabled until the request fails or the countdown finishes, which blocks
            // repeated sends.
            getLoginCode.setEnabled(false);
            // Saved before the request, so the number is prefilled next time even if sending
            // fails.
            ApiUrls.savePreference(PHONE_KEY, phone);
            RequestParams params = new RequestParams();
            params.put("phone", phone);
            params.put("type", "login");
            params.put("app_id", "delivery");
            String _url = ApiUrls.apiUrlWithParams("sms", params);
            Ok.get(_url, new LoginActivity$1(this, this), true);
        });

        loginProtocolCheck.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                // Clears the hint only when it is the agree prompt, so other errors stay visible.
                if (requiredText(R.string.login_agree).equals(loginErrorHint.getText().toString())) {
                    loginErrorHint.setText("");
                }
                // Submit needs phone, code and this box together. The code watcher applies the
                // same rule.
                if (!TextUtils.isEmpty(loginPhone.getText().toString()) && !TextUtils.isEmpty(loginCode.getText().toString())) {
                    loginSubmit.setEnabled(true);
                }
            } else {
                loginSubmit.setEnabled(false);
            }
        });

        loginPhone.addTextChangedListener(new LoginActivity$2(this));

        loginCode.addTextChangedListener(new LoginActivity$3(this));

        loginLicense.addTextChangedListener(new LoginActivity$4(this));

        // Without LinkMovementMethod, taps on the ClickableSpans are not delivered.
        loginProtocolDetail.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableString span = new SpannableString("我已阅读并同意《注册协议》和《隐私保护协议》");
        // Offsets index the literal text: 7..13 covers 《注册协议》 and 14..22 covers 《隐私保护协议》 (total
        // length 22). They must change if the text changes.
        span.setSpan(new LoginActivity.RegistrationSpan(this), 7, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new BackgroundColorSpan(Color.WHITE), 0, span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new LoginActivity.PrivacySpan(this), 14, 22, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        loginProtocolDetail.setText(span);

        String lastPhone = ApiUrls.readPreference(PHONE_KEY, "");
        if (!TextUtils.isEmpty(lastPhone)) {
            loginPhone.setText(lastPhone);
        }
    }

    /**
     * Opens the registration page in TaiheWebView and draws the link green with no underline.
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
     * Same as RegistrationSpan, but for the privacy page.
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


    public static void openLocationPicker(LoginActivity activity) {
        Intent intent = new Intent(activity, LocationWebView.class);
        // The picker is told it cannot be cancelled. Its result comes back to onActivityResult
        // under code 1000.
        intent.putExtra("cancelable", false);
        activity.startActivityForResult(intent, 1000);
    }

    /**
     * Persists the current token, passes a null storeId, and adds "first" only when true.
     * Finishing prevents Back from returning to login.
     */
    public static void navigateToMain(LoginActivity activity, boolean isfirst) {
        ApiUrls.savePreference("delivery.login.token", ContextHttp.getToken());
        Intent intent = new Intent(activity, MainTabActivity.class);
        intent.putExtra("name", activity.userName);
        intent.putExtra("storeId", (String) null);
        if (isfirst) {
            intent.putExtra("first", true);
        }
        activity.startActivity(intent);
        activity.finish();
    }

    public boolean isValidPhone(String phone) {
        return phone.length() == 11 && phone.startsWith("1");
    }

    // Error hint text: the string resource prefixed with "*"
    public final String requiredText(int resId) {
        return new StringBuilder("*").append(getString(resId)).toString();
    }

    // The agreement hint: the string prefixed with "*", as the checkbox listener compares it
    public String getResString(int resId) {
        return requiredText(resId);
    }

    /**
     * Static entry points let the handler classes build hint text. requiredMessage does not use
     * the activity.
     */
    public static String requiredTextOf(LoginActivity activity, int resId) {
        return activity.requiredText(resId);
    }

    public static String requiredMessage(LoginActivity activity, String msg) {
        return "*" + msg;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops ticks that would otherwise write to getLoginCode after destroy.
        countdownTimer.cancel();
        if (loginProtocolDetail.getText() instanceof SpannableString) {
            SpannableString spanText = (SpannableString) loginProtocolDetail.getText();
            // The spans keep a reference to this activity, so they are detached from the text
            // before it goes away.
            ClickableSpan[] spans = spanText.getSpans(0, spanText.length(), ClickableSpan.class);
            for (ClickableSpan span : spans) {
                spanText.removeSpan(span);
            }
            loginProtocolDetail.setText(spanText);
        }
    }

    /**
     * Returns from the store check to the login layout and clears the shown store details and
     * licence hint.
     */
    public final void resetStoreCheck() {

        storeNameText.setText("");
        storeAddressText.setText("");
        licenseErrorHint.setText("");

        storeCheckingLayout.setVisibility(View.GONE);

        loginLayout.setVisibility(View.VISIBLE);
    }
}
