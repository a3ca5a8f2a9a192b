package com.selbevio.retail.delivery.ui.login;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.selbevio.retail.delivery.R;

/**
 * Watches the phone field.
 */
public class LoginActivity$2 implements TextWatcher {
    public final LoginActivity activity;

    public LoginActivity$2 (LoginActivity activity) {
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
        // Clears the hint only when it is the enter-phone prompt, leaving other errors in place.
        if (!TextUtils.isEmpty(s.toString()) && LoginActivity.requiredTextOf(activity, R.string.self_order_enter_phone).equals(activity.loginErrorHint.getText().toString())) {
            activity.loginErrorHint.setText("");
        }
        // Submit depends on phone and code here. The checkbox listener and code watcher also set
        // it.
        if (!TextUtils.isEmpty(s.toString()) && !TextUtils.isEmpty(activity.loginCode.getText().toString())) {
            activity.loginSubmit.setEnabled(true);
        } else {
            activity.loginSubmit.setEnabled(false);
        }
        // The clear icon shows only while the field has text.
        if (s.length() > 0) {
            activity.clearPhone.setVisibility(View.VISIBLE);
        } else {
            activity.clearPhone.setVisibility(View.GONE);
        }
    }

}
