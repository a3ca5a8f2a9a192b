package com.selbevio.retail.delivery.ui.login;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.selbevio.retail.delivery.R;

/**
 * Watches the licence field.
 */
public class LoginActivity$4 implements TextWatcher {
    public final LoginActivity activity;

    public LoginActivity$4 (LoginActivity activity) {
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
        if (!TextUtils.isEmpty(s.toString()) && LoginActivity.requiredTextOf(activity, R.string.enter_license).equals(activity.licenseErrorHint.getText().toString())) {
            activity.licenseErrorHint.setText("");
        }
        // The finish button follows whether the licence field has text.
        if (!TextUtils.isEmpty(s.toString()) && !TextUtils.isEmpty(activity.loginLicense.getText().toString())) {
            activity.loginFinish.setEnabled(true);
        } else {
            activity.loginFinish.setEnabled(false);
        }
    }

}
