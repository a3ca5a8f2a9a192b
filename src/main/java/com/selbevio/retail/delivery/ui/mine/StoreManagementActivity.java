/*
 * Shows the business-hour fragment under the title 营业设置 and passes it the store JSON from the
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

public class StoreManagementActivity extends BaseDarkActivity {

    @BindView(R.id.title_text)
    public TextView titleText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_management);
        ButterKnife.bind(this);
        titleText.setText("营业设置");
        Intent intent = getIntent();
        String storeModelJson = intent.getStringExtra("storeModelJson");
        // After recreation, the fragment manager has already restored the fragment in
        // frame_content; a new one is created and added only when none is there, so a second copy
        // is never stacked on top.
        StoreBusinessHourFragment storeBusinessHourFragment = (StoreBusinessHourFragment) getSupportFragmentManager().findFragmentById(R.id.frame_content);
        if (storeBusinessHourFragment == null) {
            storeBusinessHourFragment = StoreBusinessHourFragment.newInstance(storeModelJson);
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            if (supportFragmentManager != null) {
                FragmentTransaction ft = supportFragmentManager.beginTransaction();
                ft.add(R.id.frame_content, storeBusinessHourFragment);
                ft.commit();
            }
        }

    }
}
