package com.selbevio.retail.delivery.ui.search;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.google.android.flexbox.FlexboxLayout;
import com.selbevio.retail.delivery.R;

import d.b.b;
import d.b.c_2;

public class SearchActivity_ViewBinding implements Unbinder {

  /**
   * Field and method names in the quoted strings must match the annotated members in
   * SearchActivity; renaming one there means changing it here too.
   */
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    View view;
    target.searchEdit = c_2.d(source, R.id.et_search, "field 'searchEdit'", EditText.class);
    target.historyItemContainer = c_2.d(source, R.id.ll_history_item, "field 'historyItemContainer'", FlexboxLayout.class);
    target.searchHistoryLayout = c_2.c(source, R.id.layout_search_history, "field 'searchHistoryLayout'");
    target.searchResultList = c_2.d(source, R.id.layout_search_result, "field 'searchResultList'", RecyclerView.class);
    target.searchFailLayout = c_2.c(source, R.id.layout_search_fail, "field 'searchFailLayout'");
    view = c_2.c(source, R.id.btn_clear_search_history, "method 'onRemoveHistoryClick'");
    // Each handler forwards straight to the activity method. The search button therefore runs the
    // same beginSearch as the Enter key.
    view.setOnClickListener(new b() {
      @Override
      public void a(View v) {
        target.onRemoveHistoryClick();
      }
    });
    view = c_2.c(source, R.id.btn_search, "method 'beginSearch'");
    view.setOnClickListener(new b() {
      @Override
      public void a(View v) {
        target.beginSearch();
      }
    });
    view = c_2.c(source, R.id.btn_back, "method 'onBackClick'");
    view.setOnClickListener(new b() {
      @Override
      public void a(View v) {
        target.onBackClick();
      }
    });
  }
}
