package com.selbevio.retail.delivery.ui.product;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertController;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import c.b.a.d_2;
import c.s.a.o;

import com.belbevan.http.BaseEntity;
import com.belbevan.http.Ok;
import com.belbevan.http.OkErr;
import com.selbevio.retail.delivery.R;
import com.selbevio.retail.delivery.ui.mine.model.AddProductEntity;
import com.selbevio.retail.delivery.ui.tools.EditCategoryDialog;

import app.delivery.auth.TokenExpiredHandler;
import app.product.model.CategoryInfo;
import app.product.model.CategoryListResponse;
import app.retail.delivery.core.ui.product.model.RefreshEvent;
import f.d.b.f_2;
import f.d.b.l;
import f.f.b.a.b.b.c_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Screen for listing, renaming, showing or hiding, and reordering categories. It is also the
 * adapter's button listener.
 */
public class CategoryManagerFragment extends Fragment implements CategoryEditAdapter.ButtonClickListener {

    @BindView(R.id.categoryRecycler)
    public RecyclerView categoryRecycler;
    @BindView(R.id.networkErrorLayout)
    public View networkErrorLayout;
    @BindView(R.id.saveCategoryChangeLayout)
    public View saveCategoryChangeLayout;

    public CategoryEditAdapter categoryAdapter;

    public d_2 dialog;

    public RefreshEvent refreshEvent = new RefreshEvent();

    /**
     * After a drag or swipe ends, restores the row's alpha and divider, then rebinds every row.
     * This lets each divider again reflect whether its row is last.
     */
    public o.d_2 itemTouchCallback = new o.d_2() {

        @Override
        public void b(RecyclerView recyclerView, RecyclerView.a0 viewHolder) {
            super.b(recyclerView, viewHolder);
            //滑动结束后，重置item的透明度
            viewHolder.itemView.setAlpha(1f);
            CategoryEditAdapter.ViewHolder holder = (CategoryEditAdapter.ViewHolder) viewHolder;
            //重置分隔线显示状态
            holder.divider.setVisibility(View.VISIBLE);
            // categoryAdapter is null until the view is created.
            if (categoryAdapter != null) {
                categoryAdapter.a_4.b();
            }
        }

    };

    public void showErrorLayout(OkErr error, View layout) {
        // Only error codes 90002 to 90005 inclusive reveal the retry layout. Other failures leave
        // it unchanged.
        if (error.code >= 90002 && error.code <= 90005) {
            layout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Replaces the adapter's list with the server's categories. A null or empty result keeps the
     * current list on screen.
     */
    public final void loadCategories() {
        String url = c_2.A0("online/retailer/category/query");
        Ok.get(url, new TokenExpiredHandler(F()) {
            @Override
            public void fail(OkErr error) {
                showErrorLayout(error, networkErrorLayout);
            }

            @Override
            public void succ(Object resp) {
                CategoryListResponse listResponse = (CategoryListResponse) resp;
                networkErrorLayout.setVisibility(View.GONE);
                if (listResponse.data != null && listResponse.data.size() > 0) {
                    categoryAdapter.categories.clear();
                    categoryAdapter.categories.addAll(listResponse.data);
                    // Sorts, then renumbers sort to match list positions. For example, sorts 5, 5,
                    // 9 become 0, 1, 2.
                    Collections.sort(categoryAdapter.categories, CategoryEditAdapter::compareCategories);
                    for (int i = 0; i < categoryAdapter.categories.size(); i++) {
                        categoryAdapter.categories.get(i).sort = i;
                    }
                    categoryAdapter.a_4.b();
                }
            }
        }, true);
    }

    /**
     * Sends the new is_show for the category at position. An out-of-range position sends nothing.
     */
    public final void updateCategoryShow(String show, int position) {
        CategoryInfo category = categoryAdapter.getCategory(position);
        if (category == null) {
            return;
        }
        l params = new l();
        params.d("is_show", show);
        params.c("category_id", category.category_id);
        String url = c_2.A0("online/category/update");
        Ok.post(url, params.toString(), new TokenExpiredHandler(F()) {
            public void onSuccess() {
                networkErrorLayout.setVisibility(View.GONE);
                //更新adapter 显示
                categoryAdapter.categories.get(position).is_show = show;
                categoryAdapter.a_4.d(position, 1);
                // Posts this fragment's single refreshEvent instance after each successful change.
                postRefreshEvent(CategoryManagerFragment.this);
            }

            @Override
            public void fail(OkErr error) {
                showErrorLayout(error, networkErrorLayout);
            }

            @Override
            public void succ(Object resp) {
                AddProductEntity addProductEntity = (AddProductEntity) resp;
                onSuccess();

            }
        }, true);
    }

    /**
     * Each entry pairs category_id with its current list index. For example, three rows are sent
     * with sort 0, 1 and 2 in display order.
     */
    public final void saveCategorySort() {
        l params = new l();
        f_2 categoryItemList = new f_2();
        for (int i = 0; i < categoryAdapter.categories.size(); i++) {
            l categoryItem = new l();
            categoryItem.c("category_id", categoryAdapter.categories.get(i).category_id);
            categoryItem.c("sort", i);
            categoryItemList.a.add(categoryItem);
        }
        params.a.put("category", categoryItemList);
        String url = c_2.A0("online/category/maintain");
        Ok.post(url, params.toString(), new TokenExpiredHandler(F()) {
            public void onSuccess() {
                postRefreshEvent(CategoryManagerFragment.this);
                networkErrorLayout.setVisibility(View.GONE);
                saveCategoryChangeLayout.setVisibility(View.GONE);
                // Local sort values are renumbered, and the save button hidden, only after the
                // server accepts the order.
                for (int i = 0; i < categoryAdapter.categories.size(); i++) {
                    categoryAdapter.categories.get(i).sort = i;
                }
            }

            @Override
            public void fail(OkErr error) {
                showErrorLayout(error, networkErrorLayout);
            }

            @Override
            public void succ(Object resp) {
                BaseEntity baseEntity = (BaseEntity) resp;
                onSuccess();
            }
        }, false);
    }

    @Override
    public void onStateClick(String toState, final int pos) {
        //判断是不是禁用 弹窗提醒
        if (!toState.equals("2")) {
            updateCategoryShow(toState, pos);
        } else {
            LayoutInflater inflater = N();
            View view = inflater.inflate(R.layout.dialog_cofirm_layout, null);
            view.findViewById(R.id.btnConfirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // pos is the position captured when the dialog was opened.
                    updateCategoryShowFromDialog(CategoryManagerFragment.this, "2", pos);
                    if (dialog != null) {
                        dialog.dismiss();
                        // Cleared after dismissing so the other button's null check skips a second
                        // dismiss.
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

            // Builds the confirm dialog around the inflated view and keeps it in dialog so either
            // button can close it.
            d_2.a builder = new d_2.a(new c.b.e.d_2(F(), R.style.Context_Theme));
            AlertController.b dialogParams = builder.a;
            dialogParams.t = view;
            dialogParams.s = 0;
            dialogParams.u = false;

            dialog = builder.a();
            dialog.show();
        }
    }

    @Override
    public void onNameClick(final int pos) {
        final CategoryInfo category = categoryAdapter.getCategory(pos);
        new EditCategoryDialog(F(), new EditCategoryDialog.CategoryAddListener() {
            @Override
            public void onCategorySaved(CategoryInfo savedCategory) {
                // Updates the existing object in place so its position and sort are kept, then
                // rebinds only that row.
                category.category_name = savedCategory.category_name;
                category.updated_at = savedCategory.updated_at;
                categoryAdapter.e(pos);
                postRefreshEvent(CategoryManagerFragment.this);
            }

            @Override
            public boolean isNameValid(String categoryName) {
                // Exact, case-sensitive match against every loaded name, including the category
                // being edited.
                int size = categoryAdapter.a();
                for (int i = 0; i < size; i++) {
                    String name = categoryAdapter.categories.get(i).category_name;
                    if (name.equals(categoryName)) {
                        c_2.J1("该分类已存在，请使用其他分类名称");
                        return false;
                    }
                }
                return true;
            }

            @Override
            public void onSaveFailed(OkErr error) {
                // Server code 1311 gets the same duplicate-name message as the local check. Other
                // failures show nothing here.
                if (error.code == 1311) {
                    c_2.J1("该分类已存在，请使用其他分类名称");
                }
            }
        }).showEditDialog("编辑商品分类", category.category_id, category.category_name);
    }

    public static void updateCategoryShowFromDialog(CategoryManagerFragment fragment, String show, int pos) {
        fragment.updateCategoryShow(show, pos);
    }

    public static void postRefreshEvent(CategoryManagerFragment fragment) {
        j.a.a.c_2.b().f(fragment.refreshEvent);
    }

    public static void reloadCategories(CategoryManagerFragment fragment) {
        fragment.loadCategories();
    }


    @Override
    public View m0(LayoutInflater inflater, ViewGroup container,
                   Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_category_manager, container, false);
        ButterKnife.b(this, view);


        categoryRecycler.setLayoutManager(new LinearLayoutManager(I()));

        // Attach the drag/swipe helper to the category list
        o touchHelper = new o(itemTouchCallback);
        RecyclerView recycler = this.categoryRecycler;
        RecyclerView oldRecycler = touchHelper.r;
        // Attaching to the same list again does nothing. Moving to a different list first removes
        // listeners, recover animations and gesture state from the old one.
        if (oldRecycler != recycler) {
            if (oldRecycler != null) {
                oldRecycler.f0(touchHelper);
                RecyclerView attached = touchHelper.r;
                RecyclerView.q touchListener = touchHelper.B;
                attached.p.remove(touchListener);
                if (attached.q == touchListener) {
                    attached.q = null;
                }
                List<RecyclerView.o> attachListeners = touchHelper.r.C;
                if (attachListeners != null) {
                    attachListeners.remove(touchHelper);
                }
                for (int i = touchHelper.p.size() - 1; i >= 0; i--) {
                    o.f_2 recoverAnimation = touchHelper.p.get(0);
                    touchHelper.m.b(touchHelper.r, recoverAnimation.e);
                }
                touchHelper.p.clear();
                touchHelper.x = null;
                touchHelper.y = -1;
                VelocityTracker velocityTracker = touchHelper.t;
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    touchHelper.t = null;
                }
                o.e_2 gestureCallback = touchHelper.A;
                if (gestureCallback != null) {
                    gestureCallback.a = false;
                    touchHelper.A = null;
                }
                if (touchHelper.z != null) {
                    touchHelper.z = null;
                }
            }
            // Escape velocities and touch slop are read from the newly attached list's resources
            // and context.
            touchHelper.r = recycler;
            if (recycler != null) {
                Resources resources = recycler.getResources();
                touchHelper.f_4 = resources.getDimension(androidx.recyclerview.R.dimen.item_touch_helper_swipe_escape_velocity);
                touchHelper.g = resources.getDimension(androidx.recyclerview.R.dimen.item_touch_helper_swipe_escape_max_velocity);
                touchHelper.q = ViewConfiguration.get(touchHelper.r.getContext()).getScaledTouchSlop();
                touchHelper.r.g(touchHelper);
                RecyclerView attached = touchHelper.r;
                RecyclerView.q touchListener = touchHelper.B;
                attached.p.add(touchListener);
                RecyclerView current = touchHelper.r;
                if (current.C == null) {
                    current.C = new ArrayList<>();
                }
                current.C.add(touchHelper);
                touchHelper.A = touchHelper.new e_2();
                touchHelper.z = new c.h.i.d_2(touchHelper.r.getContext(), touchHelper.A);
            }
        }

        // From here categoryAdapter is non-null, which the drag callback and the load callbacks
        // rely on.
        categoryAdapter = new CategoryEditAdapter(I(), this);
        categoryRecycler.setAdapter(categoryAdapter);

        // Loading starts only after the adapter exists, because the success callback writes into
        // its list.
        loadCategories();

        return view;
    }

    @OnClick(R.id.saveCategoryChangeLayout)
    public void onSaveCategoryChangeClick() {
        saveCategorySort();
    }
}
