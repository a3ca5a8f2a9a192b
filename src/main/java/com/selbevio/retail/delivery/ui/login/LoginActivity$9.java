package com.selbevio.retail.delivery.ui.login;

import android.app.Activity;

import com.belbevan.http.BaseEntity;
import com.belbevan.http.OkErr;

import app.delivery.auth.TokenExpiredHandler;
import app.common.ApiUrls;

/**
 * Handles licence submission.
 */
public class LoginActivity$9 extends TokenExpiredHandler<BaseEntity> {
    public final LoginActivity activity;

    public LoginActivity$9 (LoginActivity activity, Activity context) {
        super(context);
        this.activity=activity;
    }

    @Override
    public void succ(BaseEntity result) {
        // Code 0 opens the location picker. Its result posts the store update.
        if (result.code == 0) {
            LoginActivity.openLocationPicker(activity);
        }
    }

    @Override
    public void fail(OkErr err) {
        // Code 1303 has its own toast. Every other failure shows one generic toast.
        if (err.code == 1303) {
            ApiUrls.showToast("店铺已经激活，请更换专卖号");
        } else {
            ApiUrls.showToast("专卖号有误，请重新输入");
        }
    }

}
