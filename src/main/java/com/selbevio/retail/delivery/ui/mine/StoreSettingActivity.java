/*
 * Shows the store-info fragment under the title 店铺设置 and passes it the store JSON from the
 * launching intent's "storeModelJson" extra.
 */
package com.selbevio.retail.delivery.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selbevio.retail.delivery.R;
import com.selbevio.retail.delivery.base.BaseDarkActivity;

public class StoreSettingActivity extends BaseDarkActivity {

    @BindView(R.id.title_text)
    public TextView titleText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_setting);
        ButterKnife.bind(this);
        titleText.setText("店铺设置");
        Intent intent = getIntent();
        String storeModelJson = intent.getStringExtra("storeModelJson");
        // After recreation, the restored fragment in frame_content is reused; a new one is added
        // only when none exists, so the fragment's view model data is not reloaded on top of
        // itself.
        StoreInfoFragment storeInfoFragment = (StoreInfoFragment) getSupportFragmentManager().findFragmentById(R.id.frame_content);
        if (storeInfoFragment == null) {
            storeInfoFragment = StoreInfoFragment.newInstance(storeModelJson);
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            if (supportFragmentManager != null) {
                FragmentTransaction ft = supportFragmentManager.beginTransaction();
                ft.add(R.id.frame_content, storeInfoFragment);
                ft.commit();
            }
        }

    }
}
