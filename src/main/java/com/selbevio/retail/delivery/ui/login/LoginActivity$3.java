package com.selbevio.retail.delivery.ui.login;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.selbevio.retail.delivery.R;

/**
 * Watches the code field.
 */
public class LoginActivity$3 implements TextWatcher {
    public final LoginActivity activity;

    public LoginActivity$3 (LoginActivity activity) {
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
        // Clears the hint only when it is the enter-code prompt that a 1204 login failure sets.
        if (!TextUtils.isEmpty(s.toString()) && LoginActivity.requiredTextOf(activity, R.string.login_enter_code).equals(activity.loginErrorHint.getText().toString())) {
            activity.loginErrorHint.setText("");
        }
        // Submit is enabled only when code, phone and the protocol checkbox all hold.
        if (!TextUtils.isEmpty(s.toString()) && !TextUtils.isEmpty(activity.loginPhone.getText().toString()) && activity.loginProtocolCheck.isChecked()) {
            activity.loginSubmit.setEnabled(true);
        } else {
            activity.loginSubmit.setEnabled(false);
        }
    }

}
