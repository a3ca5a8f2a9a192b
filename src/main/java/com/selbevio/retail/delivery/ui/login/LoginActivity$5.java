package com.selbevio.retail.delivery.ui.login;

import android.app.Activity;
import android.view.View;

import com.belbevan.http.OkErr;

import app.delivery.auth.TokenExpiredHandler;
import app.delivery.shop.ShopInfoResponse;

/**
 * Decides from the store record whether login goes straight to the main screen.
 */
public class LoginActivity$5 extends TokenExpiredHandler<ShopInfoResponse> {
    public final LoginActivity activity;

    public LoginActivity$5 (LoginActivity activity, Activity context) {
        super(context);
        this.activity=activity;
    }

    @Override
    public void succ(ShopInfoResponse result) {
        // is_activated is compared with "1", ignoring case. Anything else moves to the licence
        // step.
        if (result.code == 0 && result.data != null && result.data.is_activated.equalsIgnoreCase("1")) {
            LoginActivity.navigateToMain(activity, false);
        } else {
            activity.loginPhoneView.setVisibility(View.GONE);
            activity.loginLicenseView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void fail(OkErr err) {
        // Code 1300 also leads to the licence step. Other failures keep the phone step.
        if (err.code == 1300) {
            activity.loginPhoneView.setVisibility(View.GONE);
            activity.loginLicenseView.setVisibility(View.VISIBLE);
        }
    }

}
