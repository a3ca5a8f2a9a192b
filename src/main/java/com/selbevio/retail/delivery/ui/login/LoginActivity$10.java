package com.selbevio.retail.delivery.ui.login;

import android.app.Activity;
import android.view.View;

import com.belbevan.http.OkErr;

import app.delivery.auth.TokenExpiredHandler;

/**
 * Handles the store lookup by licence number.
 */
public class LoginActivity$10 extends TokenExpiredHandler<StoreCheckEntity> {
    public final LoginActivity activity;

    public LoginActivity$10 (LoginActivity activity, Activity context) {
        super(context);
        this.activity=activity;
    }

    @Override
    public void succ(StoreCheckEntity result) {
        // Only code 0 swaps the login layout for the store check view. Back undoes the swap
        // through resetStoreCheck. Any other code changes nothing.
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
        // Code 1300 gets a fixed hint and others the server message, both with the "*" prefix.
        if (err.code == 1300) {
            activity.licenseErrorHint.setText(LoginActivity.requiredMessage(activity, "店铺不存在，请确定输入正确的专卖证号"));
        } else {
            activity.licenseErrorHint.setText(LoginActivity.requiredMessage(activity, err.msg));
        }
    }

}
