package com.selbevio.retail.delivery.ui.mine;

import android.view.View;
import android.widget.TextView;

import b.b.c_2;

import butterknife.Unbinder;

import com.huawei.updatesdk.R;

/**
 * Fills the ViewHolder fields from the inflated item view. divider is fetched as a plain View, and
 * the other fields are fetched as TextView.
 */
public class CategoryEditAdapter$ViewHolder_ViewBinding implements Unbinder {
    public CategoryEditAdapter.ViewHolder target;

    public CategoryEditAdapter$ViewHolder_ViewBinding(CategoryEditAdapter.ViewHolder target, View source) {
        this.target = target;

        target.editCategoryName = c_2.c(source, 2131296438, "field 'editCategoryName'", TextView.class);
        target.editCategoryState = c_2.c(source, 2131296439, "field 'editCategoryState'", TextView.class);
        target.categoryName = c_2.c(source, 2131296367, "field 'categoryName'", TextView.class);
        target.categoryCreateTime = c_2.c(source, 2131296365, "field 'categoryCreateTime'", TextView.class);
        // divider is the only field bound through the R.id constant. The other fields use literal
        // ids.
        target.divider = c_2.b(source, R.id.divider, "field 'divider'");
    }
}
