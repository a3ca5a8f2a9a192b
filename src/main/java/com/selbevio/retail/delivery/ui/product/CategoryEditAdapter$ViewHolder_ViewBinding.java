/*
 * Connects a CategoryEditAdapter row holder to the views inside its item layout, and later
 * releases them. The constructor looks up each view by id under the row's root and stores it in
 * the matching holder field, and unbind nulls those same fields. It is reached through
 * ButterKnife.bind in the holder's constructor, so the fields can be used as soon as the holder
 * exists.
 */
package com.selbevio.retail.delivery.ui.product;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.selbevio.retail.delivery.R;

public class CategoryEditAdapter$ViewHolder_ViewBinding implements Unbinder {
    public CategoryEditAdapter.ViewHolder target;

    public CategoryEditAdapter$ViewHolder_ViewBinding(CategoryEditAdapter.ViewHolder target, View source) {
        this.target = target;

        target.editCategoryName = Utils.findRequiredViewAsType(source, R.id.edit_category_name, "field 'editCategoryName'", TextView.class);
        target.editCategoryState = Utils.findRequiredViewAsType(source, R.id.edit_category_state, "field 'editCategoryState'", TextView.class);
        target.categoryName = Utils.findRequiredViewAsType(source, R.id.category_name, "field 'categoryName'", TextView.class);
        target.categoryCreateTime = Utils.findRequiredViewAsType(source, R.id.category_create_time, "field 'categoryCreateTime'", TextView.class);
        target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    }

    @Override
    public void unbind() {
        CategoryEditAdapter.ViewHolder target = this.target;
        // A second unbind finds target already null and throws instead of repeating the clearing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editCategoryName = null;
        target.editCategoryState = null;
        target.categoryName = null;
        target.categoryCreateTime = null;
        target.divider = null;
    }
}
