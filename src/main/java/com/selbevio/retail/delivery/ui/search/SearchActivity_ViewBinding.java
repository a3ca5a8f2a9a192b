/*
 * Connects a SearchActivity to its layout: each view field is looked up by id under the given root
 * view, and Utils throws if a required view is missing or has the wrong type. The clear-history,
 * search and back buttons get DebouncingOnClickListener wrappers that forward to the matching
 * activity methods and ignore further clicks until the main thread has handled the first. unbind
 * reverses the field assignments and can run only once.
 */
package com.selbevio.retail.delivery.ui.search;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.google.android.flexbox.FlexboxLayout;
import com.selbevio.retail.delivery.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SearchActivity_ViewBinding implements Unbinder {
  public SearchActivity target;

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;
    View view;
    // The quoted field or method names are used in the exception message when a lookup fails.
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'searchEdit'", EditText.class);
    target.historyItemContainer = Utils.findRequiredViewAsType(source, R.id.ll_history_item, "field 'historyItemContainer'", FlexboxLayout.class);
    target.searchHistoryLayout = Utils.findRequiredView(source, R.id.layout_search_history, "field 'searchHistoryLayout'");
    target.searchResultList = Utils.findRequiredViewAsType(source, R.id.layout_search_result, "field 'searchResultList'", RecyclerView.class);
    target.searchFailLayout = Utils.findRequiredView(source, R.id.layout_search_fail, "field 'searchFailLayout'");
    view = Utils.findRequiredView(source, R.id.btn_clear_search_history, "method 'onRemoveHistoryClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRemoveHistoryClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'beginSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.beginSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onBackClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchEdit = null;
    target.historyItemContainer = null;
    target.searchHistoryLayout = null;
    target.searchResultList = null;
    target.searchFailLayout = null;
  }
}
