/*
 * Screen for managing product categories: it loads them, lets the user drag rows into a new order,
 * toggle their visibility and rename them, and sends each change to the server. onCreateView sets
 * up the RecyclerView, the drag helper and the adapter, then calls loadCategories, and the adapter
 * reports taps back through ButtonClickListener. Dragging only reorders the local list and shows
 * the save bar; saveCategorySort later sends the whole order. Each successful visibility change,
 * rename, add or sort save posts the shared RefreshConfig instance on the default EventBus.
 */
package com.selbevio.retail.delivery.ui.product;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belbevan.http.BaseEntity;
import com.belbevan.http.ConsErr;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.belbevan.http.Ok;
import com.belbevan.http.OkErr;
import com.selbevio.retail.delivery.R;
import com.selbevio.retail.delivery.ui.mine.model.AddProductEntity;
import com.selbevio.retail.delivery.ui.tools.EditCategoryDialog;

import app.delivery.auth.TokenExpiredHandler;
import app.product.model.CategoryInfo;
import app.product.model.CategoryListResponse;
import app.common.ApiUrls;
import app.product.model.RefreshConfig;

import org.greenrobot.eventbus.EventBus;

import java.util.Collections;

public class CategoryManagerFragment extends Fragment implements CategoryEditAdapter.ButtonClickListener {

    @BindView(R.id.categoryRecycler)
    public RecyclerView categoryRecycler;
    @BindView(R.id.networkErrorLayout)
    public View networkErrorLayout;
    @BindView(R.id.saveCategoryChangeLayout)
    public View saveCategoryChangeLayout;

    /**
     * Created in onCreateView before loadCategories runs, because the load callbacks write into
     * this adapter's list.
     */
    public CategoryEditAdapter categoryAdapter;

    /**
     * The confirmation dialog that is open, or null; both of its buttons dismiss it and clear this
     * field.
     */
    public AlertDialog dialog;

    /**
     * A single event object that is reused for every refresh post.
     */
    public RefreshConfig refreshEvent = new RefreshConfig();

    /**
     * Handles drag reordering. Rows move only up or down and no swipe direction is enabled, each
     * move swaps two list entries, and the drag styling set in onSelectedChanged is undone in
     * clearView.
     */
    public ItemTouchHelper.Callback itemTouchCallback = new ItemTouchHelper.Callback() {

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            //滑动结束后，重置item的透明度
            viewHolder.itemView.setAlpha(1f);
            CategoryEditAdapter.ViewHolder holder = (CategoryEditAdapter.ViewHolder) viewHolder;
            //重置分隔线显示状态
            holder.divider.setVisibility(View.VISIBLE);
            // A full rebind after the drop works out again which row is last, for its divider, and
            // renews each row's click listeners, which captured their old positions.
            if (categoryAdapter != null) {
                categoryAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // Only drag flags are set; the swipe flags are 0, so rows cannot be swiped away.
            return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            // Swaps the two entries in the shared list. The sort fields keep their old values
            // until saveCategorySort succeeds, and the save bar appears so that the new order can
            // be sent.
            int from = viewHolder.getAdapterPosition();
            int to = target.getAdapterPosition();
            Collections.swap(categoryAdapter.categories, from, to);
            categoryAdapter.notifyItemMoved(from, to);
            saveCategoryChangeLayout.setVisibility(View.VISIBLE);
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            super.onSelectedChanged(viewHolder, actionState);
            // Any active drag dims the row to 0.7 alpha and hides its divider; INVISIBLE keeps the
            // divider's space, so the row height stays the same while dragging.
            if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                viewHolder.itemView.setAlpha(0.7f);
                ((CategoryEditAdapter.ViewHolder) viewHolder).divider.setVisibility(View.INVISIBLE);
            }
        }

    };

    public void showErrorLayout(OkErr error, View layout) {
        // Shows the layout only for error codes from CODE_EXCEPTION_TIMEOUT to
        // ERR_SSLHANDSHAKE_EXCEPTION inclusive; any other failure leaves it as it was.
        if (error.code >= ConsErr.CODE_EXCEPTION_TIMEOUT && error.code <= ConsErr.ERR_SSLHANDSHAKE_EXCEPTION) {
            layout.setVisibility(View.VISIBLE);
        }
    }

    public final void loadCategories() {
        String url = ApiUrls.buildUrl("online/retailer/category/query");
        Ok.get(url, new TokenExpiredHandler<CategoryListResponse>(requireActivity()) {
            @Override
            public void fail(OkErr error) {
                showErrorLayout(error, networkErrorLayout);
            }

            @Override
            public void succ(CategoryListResponse listResponse) {
                networkErrorLayout.setVisibility(View.GONE);
                // A null or empty result leaves the current list untouched.
                if (listResponse.data != null && listResponse.data.size() > 0) {
                    categoryAdapter.categories.clear();
                    categoryAdapter.categories.addAll(listResponse.data);
                    // After sorting, each sort value is renumbered to match its index. Example:
                    // sort values 3, 1 and 1 with updated_at 10, 20 and 30 sort into (1,30),
                    // (1,20), (3,10) and become 0, 1, 2.
                    Collections.sort(categoryAdapter.categories, CategoryEditAdapter::compareCategories);
                    for (int i = 0; i < categoryAdapter.categories.size(); i++) {
                        categoryAdapter.categories.get(i).sort = i;
                    }
                    categoryAdapter.notifyDataSetChanged();
                }
            }
        }, true);
    }

    public final void updateCategoryShow(String show, int position) {
        // A position out of range gives null, and then nothing is sent.
        CategoryInfo category = categoryAdapter.getCategory(position);
        if (category == null) {
            return;
        }
        JsonObject params = new JsonObject();
        params.addProperty("is_show", show);
        params.addProperty("category_id", category.category_id);
        String url = ApiUrls.buildUrl("online/category/update");
        Ok.post(url, params.toString(), new TokenExpiredHandler<AddProductEntity>(requireActivity()) {
            public void onSuccess() {
                networkErrorLayout.setVisibility(View.GONE);
                //更新adapter 显示
                categoryAdapter.categories.get(position).is_show = show;
                // Only the local copy of is_show changes, and only after the server accepts the
                // change, so the row's label and color flip only on success.
                categoryAdapter.notifyItemRangeChanged(position, 1);
                postRefreshEvent(CategoryManagerFragment.this);
            }

            @Override
            public void fail(OkErr error) {
                showErrorLayout(error, networkErrorLayout);
            }

            @Override
            public void succ(AddProductEntity resp) {
                onSuccess();

            }
        }, true);
    }

    public final void saveCategorySort() {
        JsonObject params = new JsonObject();
        JsonArray categoryItemList = new JsonArray();
        // Builds {"category":[{"category_id":…,"sort":i},…]}, using each entry's list index as its
        // sort, so the order on screen is the order that gets saved.
        for (int i = 0; i < categoryAdapter.categories.size(); i++) {
            JsonObject categoryItem = new JsonObject();
            categoryItem.addProperty("category_id", categoryAdapter.categories.get(i).category_id);
            categoryItem.addProperty("sort", i);
            categoryItemList.add(categoryItem);
        }
        params.add("category", categoryItemList);
        String url = ApiUrls.buildUrl("online/category/maintain");
        Ok.post(url, params.toString(), new TokenExpiredHandler<BaseEntity>(requireActivity()) {
            public void onSuccess() {
                postRefreshEvent(CategoryManagerFragment.this);
                networkErrorLayout.setVisibility(View.GONE);
                saveCategoryChangeLayout.setVisibility(View.GONE);
                // Brings the local sort values in line with the indices just sent, which matches
                // what loadCategories would produce.
                for (int i = 0; i < categoryAdapter.categories.size(); i++) {
                    categoryAdapter.categories.get(i).sort = i;
                }
            }

            @Override
            public void fail(OkErr error) {
                showErrorLayout(error, networkErrorLayout);
            }

            @Override
            public void succ(BaseEntity resp) {
                onSuccess();
            }
        }, false);
    }

    @Override
    public void onStateClick(String toState, final int pos) {
        //判断是不是禁用 弹窗提醒
        if (!toState.equals("2")) {
            // Any state other than "2" is sent straight away, without confirmation.
            updateCategoryShow(toState, pos);
        } else {
            LayoutInflater inflater = getLayoutInflater();
            // Inflated with no parent because the dialog takes ownership of the view.
            View view = inflater.inflate(R.layout.dialog_cofirm_layout, null);
            view.findViewById(R.id.btnConfirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateCategoryShowFromDialog(CategoryManagerFragment.this, "2", pos);
                    if (dialog != null) {
                        dialog.dismiss();
                        dialog = null;
                    }
                }
            });
            view.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialog != null) {
                        dialog.dismiss();
                        dialog = null;
                    }
                }
            });

            // The builder wraps the activity in R.style.Context_Theme so the dialog uses that
            // theme.
            AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(requireActivity(), R.style.Context_Theme));
            builder.setView(view);

            dialog = builder.create();
            dialog.show();
        }
    }

    @Override
    public void onNameClick(final int pos) {
        // Edits are made on this same object, so the list entry updates in place when the dialog
        // reports a save.
        final CategoryInfo category = categoryAdapter.getCategory(pos);
        new EditCategoryDialog(requireActivity(), new EditCategoryDialog.CategoryAddListener() {
            @Override
            public void onCategorySaved(CategoryInfo savedCategory) {
                category.category_name = savedCategory.category_name;
                category.updated_at = savedCategory.updated_at;
                categoryAdapter.notifyItemChanged(pos);
                postRefreshEvent(CategoryManagerFragment.this);
            }

            @Override
            public boolean isNameValid(String categoryName) {
                // The check is an exact, case-sensitive match against every loaded name, this
                // category's current name included.
                int size = categoryAdapter.getItemCount();
                for (int i = 0; i < size; i++) {
                    String name = categoryAdapter.categories.get(i).category_name;
                    if (name.equals(categoryName)) {
                        ApiUrls.showToast("该分类已存在，请使用其他分类名称");
                        return false;
                    }
                }
                return true;
            }

            @Override
            public void onSaveFailed(OkErr error) {
                // Only the duplicate-name error gets a message here; this listener shows nothing
                // for any other failure.
                if (error.code == ConsErr.CATEGORY_EXISTS) {
                    ApiUrls.showToast("该分类已存在，请使用其他分类名称");
                }
            }
        }).showEditDialog("编辑商品分类", category.category_id, category.category_name);
    }

    /**
     * These static helpers let anonymous listeners and the binding class call into a given
     * fragment instance.
     */
    public static void updateCategoryShowFromDialog(CategoryManagerFragment fragment, String show, int pos) {
        fragment.updateCategoryShow(show, pos);
    }

    public static void postRefreshEvent(CategoryManagerFragment fragment) {
        EventBus.getDefault().post(fragment.refreshEvent);
    }

    public static void reloadCategories(CategoryManagerFragment fragment) {
        fragment.loadCategories();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                   Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_category_manager, container, false);
        // Fills the @BindView fields and the click handlers through
        // CategoryManagerFragment_ViewBinding; the lines below rely on categoryRecycler being set.
        ButterKnife.bind(this, view);


        categoryRecycler.setLayoutManager(new LinearLayoutManager(requireContext()));

        // Attach the drag/swipe helper to the category list
        ItemTouchHelper touchHelper = new ItemTouchHelper(itemTouchCallback);
        touchHelper.attachToRecyclerView(categoryRecycler);

        // The adapter must exist before loadCategories runs, because its success callback writes
        // into categoryAdapter.categories and notifies it.
        categoryAdapter = new CategoryEditAdapter(requireContext(), this);
        categoryRecycler.setAdapter(categoryAdapter);

        loadCategories();

        return view;
    }

    /**
     * Connected through the view-binding class, which also filters rapid repeated clicks on the
     * save bar.
     */
    @OnClick(R.id.saveCategoryChangeLayout)
    public void onSaveCategoryChangeClick() {
        saveCategorySort();
    }
}
