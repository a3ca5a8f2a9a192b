/*
 * ButterKnife binding for a category row holder. The constructor looks up the row's four text
 * views and its divider in the inflated row and stores them on the holder, and unbind clears them
 * again.
 */
package com.selbevio.retail.delivery.ui.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selbevio.retail.delivery.R;

public class CategoryEditAdapter$ViewHolder_ViewBinding implements Unbinder {
    public CategoryEditAdapter.ViewHolder target;

    public CategoryEditAdapter$ViewHolder_ViewBinding(CategoryEditAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each required lookup throws if the view is absent or of another type. A row layout
        // missing any of these views therefore fails when the holder is created, not later.
        target.editCategoryName = Utils.findRequiredViewAsType(source, 2131296438, "field 'editCategoryName'", TextView.class);
        target.editCategoryState = Utils.findRequiredViewAsType(source, 2131296439, "field 'editCategoryState'", TextView.class);
        target.categoryName = Utils.findRequiredViewAsType(source, 2131296367, "field 'categoryName'", TextView.class);
        target.categoryCreateTime = Utils.findRequiredViewAsType(source, 2131296365, "field 'categoryCreateTime'", TextView.class);
        target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    }

    @Override
    public void unbind() {
        CategoryEditAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind call throw instead of running again.
        this.target = null;

        target.editCategoryName = null;
        target.editCategoryState = null;
        target.categoryName = null;
        target.categoryCreateTime = null;
        target.divider = null;
    }
}
