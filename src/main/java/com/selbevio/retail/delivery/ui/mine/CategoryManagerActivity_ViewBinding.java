package com.selbevio.retail.delivery.ui.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import b.b.b_2;
import b.b.c_2;

import butterknife.Unbinder;

import com.selbevio.retail.delivery.R;

public class CategoryManagerActivity_ViewBinding implements Unbinder {

    public CategoryManagerActivity_ViewBinding(CategoryManagerActivity target, View source) {
        target.categoryRecycler = c_2.c(source, R.id.category_recycler, "field 'categoryRecycler'", RecyclerView.class);
        target.networkErrorLayout = c_2.b(source, R.id.network_error_layout, "field 'networkErrorLayout'");
        // save_category_change_layout is both a field and a click target, so one lookup serves
        // both.
        target.saveCategoryChangeLayout = c_2.b(source, R.id.save_category_change_layout,
                "field 'saveCategoryChangeLayout' and method 'onSaveCategoryChangeClick'");
        target.saveCategoryChangeLayout.setOnClickListener(new b_2() {
            @Override
            public void a(View clickedView) {
                target.onSaveCategoryChangeClick(clickedView);
            }
        });
        // The remaining clickable views are not stored. Each only gets a listener that passes the
        // clicked view to the matching handler.
        c_2.b(source, R.id.action_close, "method 'onCloseClick'").setOnClickListener(new b_2() {
            @Override
            public void a(View clickedView) {
                target.onCloseClick(clickedView);
            }
        });
        c_2.b(source, R.id.add_category, "method 'onAddCategoryClick'").setOnClickListener(new b_2() {
            @Override
            public void a(View clickedView) {
                target.onAddCategoryClick(clickedView);
            }
        });
        c_2.b(source, R.id.network_reload, "method 'onNetworkReloadClick'").setOnClickListener(new b_2() {
            @Override
            public void a(View clickedView) {
                target.onNetworkReloadClick(clickedView);
            }
        });
    }
}
