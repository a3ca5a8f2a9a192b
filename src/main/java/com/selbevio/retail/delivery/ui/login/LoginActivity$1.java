package com.selbevio.retail.delivery.ui.login;

import android.app.Activity;

import com.belbevan.http.BaseEntity;
import com.belbevan.http.OkErr;

import app.delivery.auth.TokenExpiredHandler;
import app.common.ApiUrls;

/**
 * Handles the SMS code request.
 */
public class LoginActivity$1 extends TokenExpiredHandler<BaseEntity> {
    public final LoginActivity activity;

    public LoginActivity$1 (LoginActivity activity, Activity context) {
        super(context);
        this.activity=activity;
    }

    @Override
    public void succ(BaseEntity result) {
        startCountdown();
    }

    /**
     * The seconds must be set before start because onTick only decrements them.
     */
    public void startCountdown() {
        activity.countdownSeconds = 60;
        activity.countdownTimer.start();
    }

    @Override
    public void fail(OkErr err) {
        // No countdown runs after a failure, so the button is restored here.
        activity.getLoginCode.setEnabled(true);
        activity.getLoginCode.setText("获取验证码");
        // Known codes get fixed toasts. Any other code shows the server message.
        if (err.code == 1220) {
            ApiUrls.showToast("该预留手机号未注册，请确认");
        } else if (err.code == 1200) {
            ApiUrls.showToast("请输入正确的手机号");
        } else if (err.code == 1500) {
            ApiUrls.showToast("短信已发送，请稍后重试");
        } else {
            ApiUrls.showToast(err.msg);
        }
    }

}
