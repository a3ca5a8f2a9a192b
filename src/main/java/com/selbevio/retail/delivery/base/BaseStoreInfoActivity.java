/*
 * Sets up a base screen that turns on the light status bar style and gives each subclass a view
 * model that holds shop info. StoreInfoCallback writes fetched shop data into this view model, and
 * subclasses read it from there.
 */
package com.selbevio.retail.delivery.base;

import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import app.delivery.shop.ShopInfo;
import app.delivery.viewmodel.DataViewModel;

import com.selbevio.retail.delivery.R;

public class BaseStoreInfoActivity extends AppCompatActivity {

    public DataViewModel<ShopInfo> viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // From API 23 only the light status bar flag is set. Below that, the bar is also painted
        // with the gray background colour.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            Window window = getWindow();
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.bg_gray));
        }

        // NewInstanceFactory builds the view model through its no-argument constructor. The
        // provider keeps one instance per activity across configuration changes.
        viewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(DataViewModel.class);
    }
}
