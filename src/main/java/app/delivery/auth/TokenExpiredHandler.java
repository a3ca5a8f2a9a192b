package app.delivery.auth;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.belbevan.http.BaseInfo;
import com.belbevan.http.ContextHttp;
import com.belbevan.http.DialogUtil;
import com.belbevan.http.OkErr;

import app.common.ApiUrls;

/**
 * The app's request callback. Subclasses give the response type as the type argument (BaseInfo
 * parses into it) and implement succ/fail. With an activity, showDialog requests show the loading
 * dialog until the result. A rejected token (code 1202) ends the session: message, stored token
 * removed, login screen as a new task.
 */
public abstract class TokenExpiredHandler<T> extends BaseInfo<T> {
    public final Activity activity;
    public Dialog loadingDialog;

    public TokenExpiredHandler(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void show() {
        if (activity != null) {
            loadingDialog = DialogUtil.get(activity, false);
            loadingDialog.show();
        }
    }

    @Override
    public void diss() {
        DialogUtil.dismiss(loadingDialog);
    }

    @Override
    public void parse(T bean) {
        response(bean);
    }

    @Override
    public void onTokenExpiredError(OkErr errBean) {
        ApiUrls.showToast(errBean.msg);
        ApiUrls.removeValue("delivery.login.token");
        // LoginActivity is not compiled yet; by name until it is.
        Intent intent = new Intent().setClassName(ContextHttp.get(), "com.selbevio.retail.delivery.ui.login.LoginActivity");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        ContextHttp.get().startActivity(intent);
    }
}
