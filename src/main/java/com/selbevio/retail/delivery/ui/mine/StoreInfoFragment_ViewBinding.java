/*
 * Binds the store-info screen by looking up the four display views and storing them on the
 * fragment. It also gives four rows debounced listeners that call the fragment's handlers for
 * name, location, image and logout. Every lookup throws if its id is absent, so the inflated
 * layout must contain each id used here.
 */
package com.selbevio.retail.delivery.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selbevio.retail.delivery.R;

public class StoreInfoFragment_ViewBinding implements Unbinder {
    public StoreInfoFragment_ViewBinding(final StoreInfoFragment target, View source) {
        target.storeName = Utils.findRequiredViewAsType(source, R.id.store_name, "field 'storeName'", TextView.class);
        target.storeLicense = Utils.findRequiredViewAsType(source, R.id.store_license, "field 'storeLicense'", TextView.class);
        target.storeLocation = Utils.findRequiredViewAsType(source, R.id.store_location, "field 'storeLocation'", TextView.class);
        target.storeImage = Utils.findRequiredViewAsType(source, R.id.store_image, "field 'storeImage'", ImageView.class);
        // Only the listener is kept, and the row itself is not stored on the fragment; the quoted
        // text serves only the error raised for a missing view.
        Utils.findRequiredView(source, R.id.store_name_layout, "method 'onStoreNameClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onStoreNameClick(p0);
            }
        });
        Utils.findRequiredView(source, R.id.location_layout, "method 'onLocationClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLocationClick(p0);
            }
        });
        Utils.findRequiredView(source, R.id.icon_layout, "method 'onStoreIconClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onStoreIconClick(p0);
            }
        });
        Utils.findRequiredView(source, R.id.logut_layout, "method 'onLogoutClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLogoutClick(p0);
            }
        });
    }

    /**
     * Has an empty body, so unbinding leaves the fragment's views and listeners as they were set.
     */
    @Override
    @CallSuper
    public void unbind() {
    }
}
