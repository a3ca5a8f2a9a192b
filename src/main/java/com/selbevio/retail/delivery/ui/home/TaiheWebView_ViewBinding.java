/*
 * Binds TaiheWebView's webView field to the webview view in the inflated layout. Binding fails if
 * that view is missing or is not a WebView, and unbind clears nothing.
 */
package com.selbevio.retail.delivery.ui.home;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selbevio.retail.delivery.R;

public class TaiheWebView_ViewBinding implements Unbinder {
  public TaiheWebView_ViewBinding(TaiheWebView target, View source) {
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {

  }
}
