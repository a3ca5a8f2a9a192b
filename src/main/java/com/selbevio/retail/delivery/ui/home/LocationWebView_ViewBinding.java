/*
 * Binds LocationWebView's three view fields from the inflated layout and wires up the toolbar back
 * image. That image closes the screen only when cancelable is true; otherwise it shows the same
 * toast as onBackPressed.
 */
package com.selbevio.retail.delivery.ui.home;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selbevio.retail.delivery.R;

import app.common.ApiUrls;

public class LocationWebView_ViewBinding implements Unbinder {
  public LocationWebView_ViewBinding(final LocationWebView target, View source) {
    target.locationWebView = Utils.findRequiredViewAsType(source, R.id.locationWebView, "field 'locationWebView'", WebView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleView'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ContentLoadingProgressBar.class);
    // DebouncingOnClickListener drops rapid repeat taps. finish() here sets no result, so the
    // caller gets the activity's default RESULT_CANCELED.
    Utils.findRequiredView(source, R.id.back_image, "method 'onCloseClick'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        if (target.cancelable) {
            target.finish();
        } else {
            ApiUrls.showToast("请选择店铺地址。");
        }
      }
    });
  }

  /**
   * Nothing is cleared here, so the target keeps its bound views after unbind.
   */
  @Override
  public void unbind() {

  }
}
