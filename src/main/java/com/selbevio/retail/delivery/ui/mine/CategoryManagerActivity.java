/*
 * Screen for managing product categories. It loads the list from the server and lets the user drag
 * rows into a new order and save it, show or hide a category, rename one and add a new one. The
 * adapter's categories list is the shared state: loading replaces it, dragging swaps entries in
 * it, and saves and state updates read from it. Each server call runs through a
 * TokenExpiredHandler and shows the network error layout on failure. categoryChanged records
 * successful changes so the caller gets RESULT_OK when the screen closes.
 */
package com.selbevio.retail.delivery.ui.mine;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.ApiUrls;
import app.delivery.auth.TokenExpiredHandler;
import app.product.model.CategoryInfo;
import app.product.model.CategoryListResponse;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belbevan.http.BaseEntity;
import com.belbevan.http.Ok;
import com.belbevan.http.OkErr;
import com.selbevio.retail.delivery.R;
import com.selbevio.retail.delivery.base.BaseDarkActivity;
import com.selbevio.retail.delivery.ui.mine.model.AddProductEntity;
import com.selbevio.retail.delivery.ui.tools.EditCategoryDialog;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Collections;

public class CategoryManagerActivity extends BaseDarkActivity implements CategoryEditAdapter.ButtonClickListener {

    @BindView(R.id.category_recycler)
    public RecyclerView categoryRecycler;
    @BindView(R.id.network_error_layout)
    public View networkErrorLayout;
    @BindView(R.id.save_category_change_layout)
    public View saveCategoryChangeLayout;

    public CategoryEditAdapter adapter;
    /**
     * Set after a successful add, order save or show state change. It is read only in
     * onBackPressed.
     */
    public boolean categoryChanged = false;
    /**
     * Holds the open confirmation dialog so its buttons can dismiss it. It is null when no dialog
     * is shown.
     */
    public AlertDialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_category_manager);
        ButterKnife.bind(this);

        categoryRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The helper drives drag reordering through itemTouchCallback. That field is initialized
        // before onCreate runs, so it is ready here.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemTouchCallback);
        itemTouchHelper.attachToRecyclerView(categoryRecycler);

        adapter = new CategoryEditAdapter(this, this);
        categoryRecycler.setAdapter(adapter);
        // The first load starts only after the adapter is attached, because the success handler
        // fills adapter.categories.
        loadCategories();
    }

    public ItemTouchHelper.Callback itemTouchCallback = new ItemTouchHelper.Callback() {
        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            // Resets the dragged row. notifyDataSetChanged then rebinds every row, so the
            // positions captured by click listeners and the last-row divider match the new order.
            viewHolder.itemView.setAlpha(1);
            ((CategoryEditAdapter.ViewHolder)viewHolder).divider.setVisibility(View.VISIBLE);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }

        // Rows are dragged up and down; a move shows the save button for the new order.
        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            // The list entry is swapped before notifyItemMoved so the data matches what the
            // RecyclerView shows.
            Collections.swap(adapter.categories, viewHolder.getAdapterPosition(), target.getAdapterPosition());
            adapter.notifyItemMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
            // The new order stays local until the save layout is tapped.
            saveCategoryChangeLayout.setVisibility(View.VISIBLE);
            return true;
        }

        // Swipe flags are zero, so this is never triggered.
        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        }
    };

    @OnClick(R.id.add_category)
    public void onAddCategoryClick(View view) {
        // Saving a new category reloads the whole list from the server rather than inserting
        // locally, so its place comes from its sort value.
        new EditCategoryDialog(this, new EditCategoryDialog.CategoryAddListener() {
            @Override
            public void onCategorySaved(CategoryInfo category) {
                loadCategories();
                categoryChanged = true;
            }

            @Override
            public void onSaveFailed(OkErr okErr) {

            }

            // Any name is sent; the server refuses a duplicate.
            @Override
            public boolean isNameValid(String name) {
                return true;
            }
        }).showEditDialog("", -1L, "");
    }

    /**
     * Fetches all categories. A non-empty result replaces the adapter data, is sorted with
     * compareCategories and gets sort renumbered 0..n-1 so each sort equals its row index. An
     * empty or null list leaves the current rows in place.
     */
    public final void loadCategories() {
        String url = ApiUrls.buildUrl("online/retailer/category/query");
        Ok.get(url, new TokenExpiredHandler<CategoryListResponse>(this) {
            @Override
            public void succ(CategoryListResponse entity) {
                networkErrorLayout.setVisibility(View.GONE);
                if (entity.data != null && entity.data.size() > 0) {
                    adapter.categories.clear();
                    adapter.categories.addAll(entity.data);
                    Collections.sort(adapter.categories, CategoryEditAdapter::compareCategories);
                    for (int i = 0; i < adapter.categories.size(); i++) {
                        // Example: server sort values 5, 5, 9 become 0, 1, 2 after sorting.
                        adapter.categories.get(i).sort = i;
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void fail(OkErr okErr) {
                showNetworkError(okErr, networkErrorLayout);
            }
        }, true);
    }

    @OnClick(R.id.network_reload)
    public void onNetworkReloadClick(View view) {
        loadCategories();
    }

    @OnClick({R.id.action_close})
    public void onCloseClick(View view) {
        onBackPressed();
    }

    @OnClick(R.id.save_category_change_layout)
    public void onSaveCategoryChangeClick(View view) {
        // Builds {"category":[{"category_id":id,"sort":i},...]}, with sort taken from the current
        // list index, so the server receives the on-screen order.
        JsonObject requestEntity = new JsonObject();
        JsonArray categories = new JsonArray();

        for (int i=0; i<adapter.categories.size(); i++) {
            JsonObject obj = new JsonObject();
            obj.addProperty("category_id", adapter.categories.get(i).category_id);
            obj.addProperty("sort", i);
            categories.add(obj);
        }
        requestEntity.add("category", categories);

        String url = ApiUrls.buildUrl("online/category/maintain");
        Ok.post(url, requestEntity.toString() ,new TokenExpiredHandler<BaseEntity>(CategoryManagerActivity.this) {
            @Override
            public void succ(BaseEntity entity) {
                categoryChanged = true;
                networkErrorLayout.setVisibility(View.GONE);
                saveCategoryChangeLayout.setVisibility(View.GONE);

                // Mirrors the saved order locally so later sorts keep it without a reload.
                for (int i=0 ; i<adapter.categories.size() ; i++) {
                    adapter.categories.get(i).sort = i;
                }
            }

            @Override
            public void fail(OkErr okErr) {
                showNetworkError(okErr, networkErrorLayout);
            }
        }, true);
    }

    /**
     * Posts the new is_show value for the category at position, and a position outside the list
     * sends nothing. On success the entry is looked up again by that position, updated, and only
     * its row is rebound.
     */
    public final void updateCategoryShow(String isShow, int position) {
        CategoryInfo category = adapter.getCategory(position);
        if (category != null) {
            JsonObject requestEntity = new JsonObject();
            requestEntity.addProperty("is_show", isShow);
            requestEntity.addProperty("category_id", category.category_id);
            String url = ApiUrls.buildUrl("online/category/update");
            Ok.post(url, requestEntity.toString() ,new TokenExpiredHandler<AddProductEntity>(CategoryManagerActivity.this) {
                @Override
                public void succ(AddProductEntity entity) {
                    networkErrorLayout.setVisibility(View.GONE);
                    adapter.categories.get(position).is_show = isShow;
                    adapter.notifyItemChanged(position);
                    categoryChanged = true;
                }

                @Override
                public void fail(OkErr okErr) {
                    showNetworkError(okErr, networkErrorLayout);
                }
            }, true);
        }
    }

    @Override
    public void onStateClick(String isShow, int position) {
        // Hiding ("2") first asks for confirmation in a dialog, while showing ("1") is sent at
        // once.
        if (isShow.equals("2")) {
            View view = getLayoutInflater()
                    .inflate(R.layout.dialog_delete_cofirm, null);
            view.findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The request is sent before the dialog closes. Cancel closes it without
                    // sending a request.
                    updateCategoryShow(isShow, position);
                    if (dialog != null) {
                        dialog.dismiss();
                        dialog = null;
                    }
                }
            });
            view.findViewById(R.id.cancle).setOnClickListener(v -> {
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
            });

            AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(
                    this, R.style.Theme_AppCompat_Dialog));
            // Uses the inflated view as the dialog content.
            builder.setView(view);
            // Kept in the field so both buttons can dismiss it and reset it to null.
            dialog = builder.create();
            dialog.show();
        } else {
            updateCategoryShow(isShow, position);
        }
    }

    @Override
    public void onEditNameClick(int position) {
        CategoryInfo category = adapter.getCategory(position);
        new EditCategoryDialog(this, new EditCategoryDialog.CategoryAddListener() {
            @Override
            public void onCategorySaved(CategoryInfo savedCategory) {
                // The existing row object is updated in place, so the new name and time show
                // without reloading the list.
                category.category_name = savedCategory.category_name;
                category.updated_at = savedCategory.updated_at;
                adapter.notifyItemChanged(position);
            }

            @Override
            public void onSaveFailed(OkErr okErr) {

            }

            // Any name is sent; the server refuses a duplicate.
            @Override
            public boolean isNameValid(String name) {
                return true;
            }
        }).showEditDialog("编辑商品分类", category.category_id, category.category_name);
    }

    @Override
    public void onBackPressed() {
        // With no change, no result is set and the caller gets the default RESULT_CANCELED.
        if (categoryChanged) {
            setResult(RESULT_OK);
        }
        finish();
    }
}
