package com.selbevio.retail.delivery.ui.login;

import android.app.Activity;

import com.belbevan.http.OkErr;
import com.selbevio.retail.delivery.ui.mine.model.AddProductEntity;

import app.delivery.auth.TokenExpiredHandler;

/**
 * Handles the store location update.
 */
public class LoginActivity$6 extends TokenExpiredHandler<AddProductEntity> {
    public final LoginActivity activity;

    public LoginActivity$6 (LoginActivity activity, Activity context) {
        super(context);
        this.activity=activity;
    }

    @Override
    public void succ(AddProductEntity result) {
        // Only code 0 continues, to the main screen with first=true. Failures leave the user on
        // login.
        if (result.code == 0) {
            LoginActivity.navigateToMain(activity, true);
        }
    }

    @Override
    public void fail(OkErr err) {

    }

}
