package com.selbevio.retail.delivery.ui.mine;

import a.b.a.g_2;
import a.b.e.d_2;
import a.h.i.c_2;
import a.q.a.o;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.appcompat.app.AlertController;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.client.core.common.http.HttpCallback;
import app.client.core.common.model.mine.category.CategoryListEntity;
import app.client.core.common.model.mine.category.CategoryModel;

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

import d.d.b.f_2;
import d.d.b.l;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Screen for adding, renaming, reordering and showing or hiding categories. On back it returns
 * RESULT_OK only if something changed.
 */
public class CategoryManagerActivity extends BaseDarkActivity implements CategoryEditAdapter.ButtonClickListener {

    @BindView(R.id.category_recycler)
    public RecyclerView categoryRecycler;
    @BindView(R.id.network_error_layout)
    public View networkErrorLayout;
    @BindView(R.id.save_category_change_layout)
    public View saveCategoryChangeLayout;

    public CategoryEditAdapter adapter;
    public boolean categoryChanged = false;
    public g_2 dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_category_manager);
        ButterKnife.a(this);

        categoryRecycler.setLayoutManager(new LinearLayoutManager(LinearLayoutManager.VERTICAL, false));
        o itemTouchHelper = new o(itemTouchCallback);
        // Attaches the item touch helper to the recycler view, detaching it from any previous one.
        RecyclerView recyclerView = categoryRecycler;
        // Attaches only when the helper is not already on this recycler. Running the attach a
        // second time would add its listeners twice.
        RecyclerView attachedRecycler = itemTouchHelper.r;
        if (attachedRecycler != recyclerView) {
            // Undoes each registration that the attach branch below makes, so the old recycler
            // keeps no reference to the helper.
            if (attachedRecycler != null) {
                attachedRecycler.f0(itemTouchHelper);
                RecyclerView oldRecycler = itemTouchHelper.r;
                RecyclerView.q touchListener = itemTouchHelper.B;
                oldRecycler.p.remove(touchListener);
                // The old recycler may also hold the same listener in q, so that reference is
                // cleared too.
                if (oldRecycler.q == touchListener) {
                    oldRecycler.q = null;
                }
                List<RecyclerView.o> attachListeners = itemTouchHelper.r.D;
                if (attachListeners != null) {
                    attachListeners.remove(itemTouchHelper);
                }
                for (int i = itemTouchHelper.p.size() - 1; i >= 0; i--) {
                    o.f_2 recoverAnimation = itemTouchHelper.p.get(0);
                    itemTouchHelper.m.b(itemTouchHelper.r, recoverAnimation.e);
                }
                itemTouchHelper.p.clear();
                itemTouchHelper.x = null;
                itemTouchHelper.y = -1;
                VelocityTracker velocityTracker = itemTouchHelper.t;
                if (velocityTracker != null) {
                    // A VelocityTracker must be recycled before its reference is dropped.
                    velocityTracker.recycle();
                    itemTouchHelper.t = null;
                }
                o.e_2 gestureListener = itemTouchHelper.A;
                if (gestureListener != null) {
                    gestureListener.a = false;
                    itemTouchHelper.A = null;
                }
                if (itemTouchHelper.z != null) {
                    itemTouchHelper.z = null;
                }
            }
            // r is set first because every step below reads the recycler back through
            // itemTouchHelper.r.
            itemTouchHelper.r = recyclerView;
            if (recyclerView != null) {
                Resources resources = recyclerView.getResources();
                // The swipe velocity limits come from the recycler's resources, so they are scaled
                // for screen density.
                itemTouchHelper.f = resources.getDimension(
                        androidx.recyclerview.R.dimen.item_touch_helper_swipe_escape_velocity);
                itemTouchHelper.g = resources.getDimension(
                        androidx.recyclerview.R.dimen.item_touch_helper_swipe_escape_max_velocity);
                itemTouchHelper.q = ViewConfiguration.get(itemTouchHelper.r.getContext()).getScaledTouchSlop();
                itemTouchHelper.r.h(itemTouchHelper);
                RecyclerView newRecycler = itemTouchHelper.r;
                RecyclerView.q touchListener = itemTouchHelper.B;
                newRecycler.p.add(touchListener);
                RecyclerView listenerRecycler = itemTouchHelper.r;
                // D is created lazily and can be null, as the detach branch also checks.
                if (listenerRecycler.D == null) {
                    listenerRecycler.D = new ArrayList<>();
                }
                listenerRecycler.D.add(itemTouchHelper);
                itemTouchHelper.A = itemTouchHelper.new e_2();
                itemTouchHelper.z = new c_2(itemTouchHelper.r.getContext(), itemTouchHelper.A);
            }
        }

        // loadCategories fills the adapter asynchronously. Until the response arrives the list is
        // empty.
        adapter = new CategoryEditAdapter(this, this);
        categoryRecycler.setAdapter(adapter);
        loadCategories();
    }

    /**
     * This callback is a field initializer and exists before onCreate assigns adapter, hence the
     * null check. It resets the released row to full opacity with a visible divider.
     */
    public o.d_2 itemTouchCallback = new o.d_2() {
        @Override
        public void b(RecyclerView recyclerView, RecyclerView.z viewHolder) {
            super.b(recyclerView, viewHolder);
            viewHolder.itemView.setAlpha(1);
            ((CategoryEditAdapter.ViewHolder)viewHolder).divider.setVisibility(View.VISIBLE);
            if (adapter != null) {
                adapter.a_4.a();
            }
        }
    };

    @OnClick(R.id.add_category)
    public void onAddCategoryClick(View view) {
        new EditCategoryDialog(this, new EditCategoryDialog.CategoryAddListener() {
            @Override
            public void onSuccess(CategoryModel category) {
                // The new category is reloaded from the server rather than inserted locally, so it
                // appears in compareCategories order.
                loadCategories();
                categoryChanged = true;
            }

            @Override
            public void onFailure(OkErr okErr) {

            }
        }).show("", -1L, "");
    }

    public final void loadCategories() {
        String url = d.e.b.a.c.a_2
                .A0("online/retailer/category/query");
        Ok.get(url, new HttpCallback(this) {
            @Override
            public void succ(Object response) {
                CategoryListEntity entity = (CategoryListEntity) response;
                networkErrorLayout.setVisibility(View.GONE);
                // A null or empty list leaves the current rows unchanged. Only the error layout is
                // hidden.
                if (entity.data != null && entity.data.size() > 0) {
                    adapter.categories.clear();
                    adapter.categories.addAll(entity.data);
                    // After sorting, sort is rewritten to 0..n-1 so it matches each row's
                    // position. For example, server sorts 5, 5, 9 become 0, 1, 2.
                    Collections.sort(adapter.categories, CategoryEditAdapter::compareCategories);
                    for (int i = 0; i < adapter.categories.size(); i++) {
                        adapter.categories.get(i).sort = i;
                    }
                    adapter.a_4.a();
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

    /**
     * Sends the current display order. The row at position i is saved with sort i, whatever its
     * old sort was. For three rows this sends 0, 1, 2.
     */
    @OnClick(R.id.save_category_change_layout)
    public void onSaveCategoryChangeClick(View view) {
        l requestEntity = new l();
        f_2 categories = new f_2();

        for (int i=0; i<adapter.categories.size(); i++) {
            l obj = new l();
            obj.c("category_id", adapter.categories.get(i).category_id);
            obj.c("sort", i);
            categories.a.add(obj);
        }
        requestEntity.a.put("category", categories);

        String url = d.e.b.a.c.a_2
                .A0("online/category/maintain");
        Ok.post(url, requestEntity.toString() ,new HttpCallback(CategoryManagerActivity.this) {
            @Override
            public void succ(Object response) {
                BaseEntity entity = (BaseEntity) response;
                categoryChanged = true;
                networkErrorLayout.setVisibility(View.GONE);
                saveCategoryChangeLayout.setVisibility(View.GONE);

                // Local sort values are renumbered only after the server accepts the save. A
                // failed save leaves them as they were.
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
     * Changes is_show for one category. The local model and row are updated only on success. An
     * out-of-range position sends nothing.
     */
    public final void updateCategoryShow(String isShow, int position) {
        CategoryModel category = adapter.getCategory(position);
        if (category != null) {
            l requestEntity = new l();
            requestEntity.d("is_show", isShow);
            requestEntity.c("category_id", category.category_id);
            String url = d.e.b.a.c.a_2
                    .A0("online/category/update");
            Ok.post(url, requestEntity.toString() ,new HttpCallback(CategoryManagerActivity.this) {
                @Override
                public void succ(Object response) {
                    AddProductEntity entity = (AddProductEntity) response;
                    networkErrorLayout.setVisibility(View.GONE);
                    adapter.categories.get(position).is_show = isShow;
                    adapter.a_4.c(position, 1);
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
        // Hiding ("2") needs confirmation in a dialog. Showing ("1") is sent straight away.
        if (isShow.equals("2")) {
            View view = getLayoutInflater()
                    .inflate(R.layout.dialog_delete_cofirm, null);
            view.findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateCategoryShow(isShow, position);
                    // dialog is a field, so it is nulled after dismiss. The next confirmation then
                    // builds a new dialog, and both buttons can test for null.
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

            g_2.a_2 builder = new g_2.a_2(new d_2(
                    this, R.style.Theme_AppCompat_Dialog));
            // Uses the inflated view as the dialog content.
            AlertController.b_2 params = builder.a_4;
            params.t = view;
            params.s = 0;
            params.u = false;
            dialog = builder.a();
            dialog.show();
        } else {
            updateCategoryShow(isShow, position);
        }
    }

    @Override
    public void onEditNameClick(int position) {
        CategoryModel category = adapter.getCategory(position);
        new EditCategoryDialog(this, new EditCategoryDialog.CategoryAddListener() {
            @Override
            public void onSuccess(CategoryModel category1) {
                // Only the name and timestamp are copied, so the row keeps its position and sort.
                category.category_name = category1.category_name;
                category.updated_at = category1.updated_at;
                adapter.e(position);
            }

            @Override
            public void onFailure(OkErr okErr) {

            }
        }).show("编辑商品分类", category.category_id, category.category_name);
    }

    @Override
    public void onBackPressed() {
        // Without a change the result is left at the default RESULT_CANCELED.
        if (categoryChanged) {
            setResult(RESULT_OK);
        }
        finish();
    }
}
