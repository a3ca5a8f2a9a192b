package com.selbevio.retail.delivery;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.belbevan.http.ContextHttp;

/**
 * Start-up the http layer needs before the first request: its context (preferences, toasts,
 * the base URL) and the version name sent as X-Agent-Version.
 */
public class DeliveryApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ContextHttp.init(this, false, false);
        String versionName = null;
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        ContextHttp.setVersionName(versionName == null ? "1.0" : versionName);
    }
}
