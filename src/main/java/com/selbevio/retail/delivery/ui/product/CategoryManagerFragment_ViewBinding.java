/*
 * Wires CategoryManagerFragment's views and buttons once its layout is inflated. It fills the
 * three view fields and attaches click handlers for saving the order, adding a category and
 * reloading after a network error. Each handler is a DebouncingOnClickListener that forwards to
 * the fragment or to one of its static helpers. unbind clears the view fields but leaves the click
 * handlers on the views.
 */
package com.selbevio.retail.delivery.ui.product;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.belbevan.http.ConsErr;
import com.belbevan.http.OkErr;
import com.selbevio.retail.delivery.R;
import com.selbevio.retail.delivery.ui.tools.EditCategoryDialog;

import app.common.ApiUrls;
import app.product.model.CategoryInfo;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CategoryManagerFragment_ViewBinding implements Unbinder {
    public CategoryManagerFragment target;

    public CategoryManagerFragment_ViewBinding(final CategoryManagerFragment target,
                                               View source) {
        this.target = target;

        // The findRequiredView calls throw if an id is absent from the layout, so the layout must
        // contain every id used here.
        target.categoryRecycler = Utils.findRequiredViewAsType(source, R.id.categoryRecycler,
                "field 'categoryRecycler'", RecyclerView.class);
        target.networkErrorLayout = Utils.findRequiredView(source, R.id.networkErrorLayout,
                "field 'networkErrorLayout'");
        View view;
        view = Utils.findRequiredView(source, R.id.saveCategoryChangeLayout,
                "field 'saveCategoryChangeLayout' and method 'onSaveCategoryChangeClick'");
        target.saveCategoryChangeLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {

                target.onSaveCategoryChangeClick();
            }
        });


        // The add button has no field; only its click handler is kept.
        view = Utils.findRequiredView(source, R.id.btnAddCategory, "method 'onAddCategoryClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View source) {

                // Passes -1L as the category id, unlike onNameClick, which passes the selected
                // category's id and name.
                new EditCategoryDialog(target.requireActivity(), new EditCategoryDialog.CategoryAddListener() {
                    @Override
                    public void onCategorySaved(CategoryInfo category) {
                        // A new entry has no local row to update, so the list is reloaded from the
                        // server and then the refresh event is posted.
                        CategoryManagerFragment.reloadCategories(target);
                        CategoryManagerFragment.postRefreshEvent(target);
                    }

                    @Override
                    public boolean isNameValid(String categoryName) {
                        // The same duplicate-name check as in onNameClick: an exact match against
                        // every loaded name.
                        int size = target.categoryAdapter.getItemCount();

                        for (int i = 0; i < size; i++) {
                            String name = target.categoryAdapter.categories.get(i).category_name;
                            if (name.equals(categoryName)) {
                                ApiUrls.showToast("该分类已存在，请使用其他分类名称");
                                return false;
                            }
                        }
                        return true;
                    }

                    @Override
                    public void onSaveFailed(OkErr error) {
                        if (error.code == ConsErr.CATEGORY_EXISTS) {
                            ApiUrls.showToast("该分类已存在，请使用其他分类名称");
                        }
                    }
                }).showEditDialog("", -1L, "");
            }
        });

        view = Utils.findRequiredView(source, R.id.btnNetworkReload, "method 'onNetworkReloadClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {

                // Retries the load after a failure; loadCategories hides networkErrorLayout again
                // if the load succeeds.
                target.loadCategories();
            }
        });
    }

    @Override
    public void unbind() {
        CategoryManagerFragment target = this.target;
        // Calling unbind a second time throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.categoryRecycler = null;
        target.networkErrorLayout = null;
        target.saveCategoryChangeLayout = null;
    }
}
