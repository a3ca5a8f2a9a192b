package com.selbevio.retail.delivery.ui.product;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.huawei.updatesdk.R;

import d.b.c_2;

/**
 * Fills the holder's fields from the item view. Each quoted string names the field that lookup is
 * for.
 */
public class CategoryEditAdapter$ViewHolder_ViewBinding implements Unbinder {
    public CategoryEditAdapter.ViewHolder target;

    public CategoryEditAdapter$ViewHolder_ViewBinding(CategoryEditAdapter.ViewHolder target, View source) {
        this.target = target;

        target.editCategoryName = c_2.d(source, 2131296474, "field 'editCategoryName'", TextView.class);
        target.editCategoryState = c_2.d(source, 2131296475, "field 'editCategoryState'", TextView.class);
        target.categoryName = c_2.d(source, 2131296382, "field 'categoryName'", TextView.class);
        target.categoryCreateTime = c_2.d(source, 2131296381, "field 'categoryCreateTime'", TextView.class);
        // divider is looked up without a view class, so it stays a plain View.
        target.divider = c_2.c(source, R.id.divider, "field 'divider'");
    }
}
