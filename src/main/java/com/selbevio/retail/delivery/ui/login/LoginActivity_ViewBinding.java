/*
 * Binds the login screen's views into LoginActivity fields and wires its taps to network calls and
 * view resets. Login sends the phone, SMS code and stored push id to auth/login, but only once the
 * agreement box is ticked. The licence field drives a two-step store flow: a GET to
 * online/store/check_preserved, then a POST to store/binding from the confirm button. Close and
 * cancel both call resetStoreCheck. Listeners read target fields only when tapped, so a field
 * assigned later in the constructor, such as loginLicense after the finish listener, is already
 * set by the first tap.
 */
package com.selbevio.retail.delivery.ui.login;

import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.gson.JsonObject;
import com.belbevan.http.Ok;
import com.selbevio.retail.delivery.R;

import app.common.ApiUrls;

public class LoginActivity_ViewBinding implements Unbinder {
    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        // Each required lookup throws when the id is absent from the source layout, and the typed
        // form also checks the view's class; the quoted description names the field in that error.
        target.getLoginCode = Utils.findRequiredViewAsType(source, R.id.login_get_code, "field 'getLoginCode'", TextView.class);
        target.loginPhone = Utils.findRequiredViewAsType(source, R.id.login_phone, "field 'loginPhone'", EditText.class);
        target.loginCode = Utils.findRequiredViewAsType(source, R.id.login_code, "field 'loginCode'", EditText.class);
        target.loginErrorHint = Utils.findRequiredViewAsType(source, R.id.login_error_hint, "field 'loginErrorHint'", TextView.class);
        target.loginProtocolCheck = Utils.findRequiredViewAsType(source, R.id.login_protocol_check, "field 'loginProtocolCheck'", CheckBox.class);
        target.loginProtocolDetail = Utils.findRequiredViewAsType(source, R.id.login_protocol_detail, "field 'loginProtocolDetail'", TextView.class);
        target.loginPhoneView = Utils.findRequiredView(source, R.id.login_phone_view, "field 'loginPhoneView'");
        target.loginLicenseView = Utils.findRequiredView(source, R.id.login_license_view, "field 'loginLicenseView'");
        // The submit view is looked up once, cast for the field, then given the listener; the
        // debouncing listener ignores a tap that comes before the previous tap has been handled.
        View loginSubmitView = Utils.findRequiredView(source, R.id.login_submit, "field 'loginSubmit' and method 'login'");
        target.loginSubmit = Utils.castView(loginSubmitView, R.id.login_submit, "field 'loginSubmit'", TextView.class);
        loginSubmitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // Phone and code are read before the agreement check but are sent only if it
                // passes; with the box unticked, the error hint shows the agreement text and no
                // request is made.
                final String phone = target.loginPhone.getText().toString();
                String smsCode = target.loginCode.getText().toString();
                if (!target.loginProtocolCheck.isChecked()) {
                    target.loginErrorHint.setText(target.requiredText(R.string.login_agree));
                    return;
                }
                // The saved push id defaults to an empty string when none is stored, and it is
                // sent as reg_id in both cases.
                String deviceToken = ApiUrls.getString("delivery.push.id", "");
                final JsonObject params = new JsonObject();
                params.addProperty("phone", phone);
                params.addProperty("smscode", smsCode);
                params.addProperty("is_register", 1);
                params.addProperty("reg_id", deviceToken);
                // Push channel depends on the device maker
                if (Build.MANUFACTURER.equalsIgnoreCase("vivo")) {
                    params.addProperty("push_type", "vivo");
                } else if (Build.MANUFACTURER.equalsIgnoreCase("HUAWEI")) {
                    params.addProperty("push_type", "HUAWEI");
                } else {
                    // Every maker other than vivo and HUAWEI gets the xiaomi channel; the match
                    // ignores case, so a device reporting "Huawei" still takes the HUAWEI branch.
                    params.addProperty("push_type", "xiaomi");
                }
                params.addProperty("app_id", "delivery");
                params.addProperty("device_type", "temp");

                // The JSON object is turned into text as the POST body, and LoginHandler receives
                // the reply.
                Ok.post(ApiUrls.buildUrl("auth/login"), params.toString(), new LoginActivity.LoginHandler(target, target), true);
            }
        });
        View loginFinishView = Utils.findRequiredView(source, R.id.login_finish, "field 'loginFinish' and method 'onLoginFinishClick'");
        target.loginFinish = Utils.castView(loginFinishView, R.id.login_finish, "field 'loginFinish'", TextView.class);
        loginFinishView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // The licence id goes into the query string built by buildUrl, not into a body,
                // and StoreCheckHandler receives the reply.
                final String loginLicense = target.loginLicense.getText().toString();
                JsonObject requestParams = new JsonObject();
                requestParams.addProperty("license_id", loginLicense);

                Ok.get(ApiUrls.buildUrl("online/store/check_preserved", requestParams), new LoginActivity.StoreCheckHandler(target, target), true);
            }
        });
        target.licenseErrorHint = Utils.findRequiredViewAsType(source, R.id.license_error_hint, "field 'licenseErrorHint'", TextView.class);
        target.loginLicense = Utils.findRequiredViewAsType(source, R.id.login_license, "field 'loginLicense'", EditText.class);
        View clearPhoneView = Utils.findRequiredView(source, R.id.clear_phone, "field 'clearPhone' and method 'onClearPhoneTextClick'");
        target.clearPhone = Utils.castView(clearPhoneView, R.id.clear_phone, "field 'clearPhone'", ImageView.class);
        clearPhoneView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.loginPhone.setText("");
            }
        });
        target.storeNameText = Utils.findRequiredViewAsType(source, R.id.store_name, "field 'storeNameText'", TextView.class);
        target.storeAddressText = Utils.findRequiredViewAsType(source, R.id.store_address, "field 'storeAddressText'", TextView.class);
        target.storeCheckingLayout = Utils.findRequiredView(source, R.id.store_checking_layout, "field 'storeCheckingLayout'");
        target.loginLayout = Utils.findRequiredView(source, R.id.login_layout, "field 'loginLayout'");
        // Closing the store-check view and cancelling it both call resetStoreCheck, so the two
        // buttons leave the screen in the same state.
        Utils.findRequiredView(source, R.id.btn_close, "method 'onCloseStoreCheckingViewCLick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.resetStoreCheck();
            }
        });
        Utils.findRequiredView(source, R.id.main_layout, "method 'onMainLayoutClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // "input_method" is the input-method service name; when nothing has focus, a new
                // view is created so that getWindowToken is never called on null.
                InputMethodManager manager = (InputMethodManager)target.getSystemService("input_method");
                View currentView = target.getCurrentFocus();
                if (currentView == null) {
                    currentView = new View(target);
                }
                manager.hideSoftInputFromWindow(currentView.getWindowToken(), 0);
            }
        });
        Utils.findRequiredView(source, R.id.confirm, "method 'onConfirmClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // Confirm reads the licence field again at tap time, so whatever text is in the
                // field when confirm is tapped is what gets bound, with type set to online.
                final String loginLicense = target.loginLicense.getText().toString();
                JsonObject requestParams = new JsonObject();
                requestParams.addProperty("license_id", loginLicense);
                requestParams.addProperty("type", "online");
                Ok.post(ApiUrls.buildUrl("store/binding"), requestParams.toString(), new LoginActivity.StoreBindingHandler(target, target), true);
            }
        });
        Utils.findRequiredView(source, R.id.cancel, "method 'onCancelClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.resetStoreCheck();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
