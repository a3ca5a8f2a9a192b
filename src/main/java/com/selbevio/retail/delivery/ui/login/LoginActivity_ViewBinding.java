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

import app.common.ApiUrls;

/**
 * Binds the login screen's views and click handlers onto target. Listeners may read fields bound
 * further down, such as loginLicense, because clicks can only arrive after this constructor
 * returns. Each handler extends ButterKnife's DebouncingOnClickListener, so a second tap in the
 * same frame is dropped and a double tap sends one request.
 */
public class LoginActivity_ViewBinding implements Unbinder {
    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        target.getLoginCode = Utils.findRequiredViewAsType(source, 2131296587, "field 'getLoginCode'", TextView.class);
        target.loginPhone = Utils.findRequiredViewAsType(source, 2131296591, "field 'loginPhone'", EditText.class);
        target.loginCode = Utils.findRequiredViewAsType(source, 2131296584, "field 'loginCode'", EditText.class);
        target.loginErrorHint = Utils.findRequiredViewAsType(source, 2131296585, "field 'loginErrorHint'", TextView.class);
        target.loginProtocolCheck = Utils.findRequiredViewAsType(source, 2131296593, "field 'loginProtocolCheck'", CheckBox.class);
        target.loginProtocolDetail = Utils.findRequiredViewAsType(source, 2131296594, "field 'loginProtocolDetail'", TextView.class);
        target.loginPhoneView = Utils.findRequiredView(source, 2131296592, "field 'loginPhoneView'");
        target.loginLicenseView = Utils.findRequiredView(source, 2131296590, "field 'loginLicenseView'");
        View loginSubmitView = Utils.findRequiredView(source, 2131296595, "field 'loginSubmit' and method 'login'");
        target.loginSubmit = Utils.castView(loginSubmitView, 2131296595, "field 'loginSubmit'", TextView.class);
        loginSubmitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                final String phone = target.loginPhone.getText().toString();
                String smsCode = target.loginCode.getText().toString();
                // The agreement box must be ticked before anything is sent. Otherwise the hint is
                // shown and no request is made. Phone and code are read before this check but are
                // not used on this path.
                if (!target.loginProtocolCheck.isChecked()) {
                    target.loginErrorHint.setText(target.getResString(2131886344));
                    return;
                }
                // When no push id has been stored, reg_id is sent as an empty string rather than
                // left out.
                String deviceToken = ApiUrls.getPrefString("delivery.push.id", "");
                final JsonObject params = new JsonObject();
                params.addProperty("phone", phone);
                params.addProperty("smscode", smsCode);
                // is_register is always 1, whatever the user has entered.
                params.addProperty("is_register", 1);
                params.addProperty("reg_id", deviceToken);
                // Push channel depends on the device maker
                if (Build.MANUFACTURER.equalsIgnoreCase("vivo")) {
                    params.addProperty("push_type", "vivo");
                } else if (Build.MANUFACTURER.equalsIgnoreCase("HUAWEI")) {
                    params.addProperty("push_type", "HUAWEI");
                } else {
                    params.addProperty("push_type", "xiaomi");
                }
                params.addProperty("app_id", "delivery");
                params.addProperty("device_type", "temp");

                Ok.post(ApiUrls.authUrl("auth/login"), params.toString(), new LoginActivity.LoginHandler(target, target), true);
            }
        });
        View loginFinishView = Utils.findRequiredView(source, 2131296586, "field 'loginFinish' and method 'onLoginFinishClick'");
        target.loginFinish = Utils.castView(loginFinishView, 2131296586, "field 'loginFinish'", TextView.class);
        loginFinishView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // The license is sent exactly as typed. An empty field still sends the check
                // request.
                final String loginLicense = target.loginLicense.getText().toString();
                JsonObject requestParams = new JsonObject();
                requestParams.addProperty("license_id", loginLicense);

                Ok.get(ApiUrls.queryUrl("online/store/check_preserved", requestParams), new LoginActivity.StoreCheckHandler(target, target), true);
            }
        });
        target.licenseErrorHint = Utils.findRequiredViewAsType(source, 2131296576, "field 'licenseErrorHint'", TextView.class);
        target.loginLicense = Utils.findRequiredViewAsType(source, 2131296589, "field 'loginLicense'", EditText.class);
        View clearPhoneView = Utils.findRequiredView(source, 2131296407, "field 'clearPhone' and method 'onClearPhoneTextClick'");
        target.clearPhone = Utils.castView(clearPhoneView, 2131296407, "field 'clearPhone'", ImageView.class);
        clearPhoneView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.loginPhone.setText("");
            }
        });
        target.storeNameText = Utils.findRequiredViewAsType(source, 2131296902, "field 'storeNameText'", TextView.class);
        target.storeAddressText = Utils.findRequiredViewAsType(source, 2131296891, "field 'storeAddressText'", TextView.class);
        target.storeCheckingLayout = Utils.findRequiredView(source, 2131296894, "field 'storeCheckingLayout'");
        target.loginLayout = Utils.findRequiredView(source, 2131296588, "field 'loginLayout'");
        // Closing the store-check view and cancelling both call resetStoreCheck.
        Utils.findRequiredView(source, 2131296359, "method 'onCloseStoreCheckingViewCLick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.resetStoreCheck();
            }
        });
        Utils.findRequiredView(source, 2131296597, "method 'onMainLayoutClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                InputMethodManager manager = (InputMethodManager)target.getSystemService("input_method");
                View currentView = target.getCurrentFocus();
                // With nothing focused, a new detached View is used to avoid a
                // NullPointerException. It has no window token.
                if (currentView == null) {
                    currentView = new View(target);
                }
                manager.hideSoftInputFromWindow(currentView.getWindowToken(), 0);
            }
        });
        Utils.findRequiredView(source, 2131296420, "method 'onConfirmClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                // Binding posts the same license text as the check in onLoginFinishClick, plus
                // type "online".
                final String loginLicense = target.loginLicense.getText().toString();
                JsonObject requestParams = new JsonObject();
                requestParams.addProperty("license_id", loginLicense);
                requestParams.addProperty("type", "online");
                Ok.post(ApiUrls.apiUrl("store/binding"), requestParams.toString(), new LoginActivity.StoreBindingHandler(target, target), true);
            }
        });
        Utils.findRequiredView(source, 2131296376, "method 'onCancelClick'").setOnClickListener(new DebouncingOnClickListener() {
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
