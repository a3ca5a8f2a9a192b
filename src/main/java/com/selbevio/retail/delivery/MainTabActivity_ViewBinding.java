package com.selbevio.retail.delivery;

import android.view.View;

import butterknife.Unbinder;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import d.b.c_2;

public class MainTabActivity_ViewBinding implements Unbinder {
    /**
     * Fills bottomNavigationView from R.id.nav_view. The binding call in onCreate must run before
     * anything uses that field.
     */
    public MainTabActivity_ViewBinding(MainTabActivity activity, View view) {
        activity.bottomNavigationView = c_2.d(view, R.id.nav_view, "field 'bottomNavigationView'", BottomNavigationView.class);
    }
}
