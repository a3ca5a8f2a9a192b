/*
 * ButterKnife binding for CategoryManagerActivity. The constructor finds the recycler, the error
 * layout and the save layout and stores them on the activity. It also wires four views' clicks to
 * the activity's handler methods, and unbind clears the three stored fields.
 */
package com.selbevio.retail.delivery.ui.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selbevio.retail.delivery.R;

public class CategoryManagerActivity_ViewBinding implements Unbinder {

    public CategoryManagerActivity target;

    public CategoryManagerActivity_ViewBinding(CategoryManagerActivity target, View source) {
        this.target = target;
        // Required lookups throw when the view is missing or of another type. A changed layout
        // therefore breaks binding in onCreate rather than on first use.
        target.categoryRecycler = Utils.findRequiredViewAsType(source, R.id.category_recycler, "field 'categoryRecycler'", RecyclerView.class);
        target.networkErrorLayout = Utils.findRequiredView(source, R.id.network_error_layout, "field 'networkErrorLayout'");
        // The save layout is both stored on the activity and used as the button that saves the
        // order.
        target.saveCategoryChangeLayout = Utils.findRequiredView(source, R.id.save_category_change_layout,
                "field 'saveCategoryChangeLayout' and method 'onSaveCategoryChangeClick'");
        // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so a
        // fast double tap runs the handler once.
        target.saveCategoryChangeLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onSaveCategoryChangeClick(clickedView);
            }
        });
        // These three views are looked up only to attach click handlers and are not stored on the
        // activity.
        Utils.findRequiredView(source, R.id.action_close, "method 'onCloseClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onCloseClick(clickedView);
            }
        });
        Utils.findRequiredView(source, R.id.add_category, "method 'onAddCategoryClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onAddCategoryClick(clickedView);
            }
        });
        Utils.findRequiredView(source, R.id.network_reload, "method 'onNetworkReloadClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onNetworkReloadClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        CategoryManagerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind throw. Only the stored fields are cleared,
        // and the click listeners stay on their views.
        this.target = null;

        target.categoryRecycler = null;
        target.networkErrorLayout = null;
        target.saveCategoryChangeLayout = null;
    }
}
