/*
 * Butter Knife binding for the main activity: the constructor looks up the nav_view view and
 * stores it in bottomNavigationView, and unbind does nothing.
 */
package com.selbevio.retail.delivery;

import android.view.View;

import butterknife.Unbinder;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import butterknife.internal.Utils;

public class MainTabActivity_ViewBinding implements Unbinder {
    public MainTabActivity_ViewBinding(MainTabActivity activity, View view) {
        activity.bottomNavigationView = Utils.findRequiredViewAsType(view, R.id.nav_view, "field 'bottomNavigationView'", BottomNavigationView.class);
    }

    @Override
    public void unbind() {
    }
}
