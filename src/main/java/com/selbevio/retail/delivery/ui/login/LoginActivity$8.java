package com.selbevio.retail.delivery.ui.login;

import android.app.Activity;

import com.belbevan.http.ContextHttp;
import com.belbevan.http.Ok;
import com.belbevan.http.OkErr;
import com.selbevio.retail.delivery.R;

import app.delivery.auth.TokenExpiredHandler;
import app.common.ApiUrls;

/**
 * Handles the login response.
 */
public class LoginActivity$8 extends TokenExpiredHandler<LoginEntity> {
    public final LoginActivity activity;

    public LoginActivity$8 (LoginActivity activity, Activity context) {
        super(context);
        this.activity=activity;
    }

    @Override
    public void succ(LoginEntity result) {
        if (result.code == 0) {
            // The token is set before online/store/get is requested. navigateToMain later persists
            // ContextHttp.getToken().
            ContextHttp.setToken(result.getData().token);
            activity.userName = result.getData().user.nickname;
            activity.userIdentifier = result.getData().user.identifier;
            // The phone returned by the server replaces the one saved at code request.
            ApiUrls.savePreference(LoginActivity.PHONE_KEY, result.data.user.phone);
            Ok.get(ApiUrls.apiUrl("online/store/get"), new LoginActivity$5(activity, activity), true);
        }
    }

    @Override
    public void fail(OkErr err) {
        // Code 1204 shows the enter-code prompt, which the code watcher clears on the next edit.
        if (err.code == 1204) {
            activity.loginErrorHint.setText(activity.requiredText(R.string.login_enter_code));
        } else {
            activity.loginErrorHint.setText(LoginActivity.requiredMessage(activity, err.msg));
        }
    }

}
