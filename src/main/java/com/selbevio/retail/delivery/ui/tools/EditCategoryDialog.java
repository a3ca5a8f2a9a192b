/*
 * Shows a dialog for entering a category name and posts it to a server to create or update a
 * category, reporting the outcome to a listener. showEditDialog builds the view, prefills the
 * title and name, and keeps a live length counter. Its confirm button checks the name with the
 * listener's isNameValid before calling saveCategory. saveCategory picks the add or update
 * endpoint from the id and posts the name as JSON. The network result arrives later through the
 * listener, after the dialog has already been dismissed, so listener code must not rely on the
 * dialog still being there.
 */
package com.selbevio.retail.delivery.ui.tools;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.common.ApiUrls;
import app.delivery.auth.TokenExpiredHandler;
import app.product.model.CategoryInfo;
import app.product.model.CategoryResponse;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;

import com.belbevan.http.Ok;
import com.belbevan.http.OkErr;
import com.google.gson.JsonObject;
import com.selbevio.retail.delivery.R;

public class EditCategoryDialog {
    public interface CategoryAddListener {
        void onCategorySaved(CategoryInfo categoryInfo);

        void onSaveFailed(OkErr okErr);

        boolean isNameValid(String str);
    }

    public Activity activity;
    public AlertDialog dialog;
    public CategoryAddListener listener;


    public EditCategoryDialog(Activity activity, CategoryAddListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void showEditDialog(String title, long categoryId, String categoryName) {
        View view = activity.getLayoutInflater().inflate(R.layout.layout_add_category, null);
        EditText categoryEdit = view.findViewById(R.id.categoryEdit);
        TextView categoryNameCount = view.findViewById(R.id.categoryNameCount);
        TextView addTitle = view.findViewById(R.id.addTitle);
        // An empty or null title keeps the heading from the layout.
        if (!TextUtils.isEmpty(title)) {
            addTitle.setText(title);
        }
        categoryEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length against 8, e.g. "5/8" after five characters; this only
                // displays the count and does not limit the text.
                categoryNameCount.setText(s.length() + "/8");
            }
        });
        // Prefilling happens after the watcher is added, so the counter already shows the existing
        // name's length; the cursor is placed at the end.
        if (!TextUtils.isEmpty(categoryName)) {
            categoryEdit.setText(categoryName);
            categoryEdit.setSelection(categoryName.length());
        }
        view.findViewById(R.id.addSure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A rejected name returns before the dismiss below, so the dialog stays open for
                // correction.
                if (!listener.isNameValid(categoryEdit.getText().toString()))
                    return;
                // A name that passes the check but is empty saves nothing, yet still closes the
                // dialog below.
                if (categoryEdit != null && categoryEdit.getText().length() > 0) {
                    saveCategory(categoryEdit.getText().toString(), categoryId);
                }
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
            }
        });
        view.findViewById(R.id.addCancel).setOnClickListener(v -> {
            if (dialog != null) {
                dialog.dismiss();
                dialog = null;
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.Theme_BaseAppDialog));
        builder.setView(view);
        dialog = builder.create();
        dialog.show();
    }

    // A negative id adds a new category, otherwise the existing one is updated
    private void saveCategory(String name, long id) {
        JsonObject params = new JsonObject();
        params.addProperty("category_name", name);
        String url = null;
        // Example: id -1 posts only category_name to the add endpoint; id 12 also adds category_id
        // 12 and posts to the update endpoint.
        if (id < 0) {
            url = ApiUrls.buildUrl("online/category/add");
        } else {
            params.addProperty("category_id", id);
            url = ApiUrls.buildUrl("online/category/update");
        }
        Ok.post(url,
                params.toString(), new TokenExpiredHandler<CategoryResponse>(activity) {

                    @Override
                    public void succ(CategoryResponse result) {
                        // The returned info gets the name entered locally, replacing whatever name
                        // the response held, before it goes to the listener.
                        CategoryInfo info = result.data;
                        info.category_name = name;
                        listener.onCategorySaved(info);
                    }

                    @Override
                    public void fail(OkErr okErr) {
                        listener.onSaveFailed(okErr);
                    }
                }, true);
    }
}
