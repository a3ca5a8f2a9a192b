package com.selbevio.retail.delivery.base;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.belbevan.http.ConsErr;
import com.belbevan.http.OkErr;
import com.selbevio.retail.delivery.ActivityStack;

/**
 * Base of the app's screens: dark status-bar icons, registration in ActivityStack (so the main
 * screen can close them all), and the network error view.
 */
public class BaseDarkActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        ActivityStack.add(this);
    }

    @Override
    protected void onDestroy() {
        ActivityStack.remove(this);
        super.onDestroy();
    }

    /**
     * Shows layout (the retry view) for network failures, codes 90002 to 90005; other errors
     * leave it as it is.
     */
    public void showNetworkError(OkErr err, View layout) {
        if (err.code >= ConsErr.CODE_EXCEPTION_TIMEOUT && err.code <= ConsErr.ERR_SSLHANDSHAKE_EXCEPTION) {
            layout.setVisibility(View.VISIBLE);
        }
    }
}
