package com.selbevio.retail.delivery.base;

import a.b.a.p;

import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import app.client.core.common.model.store.info.StoreInfo;
import app.client.core.common.viewmodel.SharedDataViewModel;

import com.selbevio.retail.delivery.R;
import com.selbevio.retail.delivery.livedata.SingletonNameViewModelFactory;

import d.c.a.g_2;

/**
 * Base activity that sets a light status bar and prepares the shared store-info view model.
 * Subclasses can use viewModel only after super.onCreate has run.
 */
public class BaseStoreInfoActivity extends AppCompatActivity {

    public SharedDataViewModel<StoreInfo> viewModel;

    public SingletonNameViewModelFactory viewModelFactory;

    public BaseStoreInfoActivity() {
        // Unused values.
        g_2 priority = g_2.NORMAL;
        d.c.a.s.a_2 defaultSignature = d.c.a.s.a_2.b;
        new d.c.a.n.h_2();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both branches set the light status bar flag. Only below API 23 (M) is the status bar
        // colour also set to bg_gray.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            Window window = getWindow();
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(a.h.b.a_2.b(this, R.color.bg_gray));
        }

        // viewModel stays null until this point, and StoreInfoCallback dereferences it, so no
        // response may be delivered before onCreate.
        viewModelFactory = new SingletonNameViewModelFactory(
                SharedDataViewModel.getInstance());
        viewModel = p.X(this, viewModelFactory).a(SharedDataViewModel.class);
    }
}
