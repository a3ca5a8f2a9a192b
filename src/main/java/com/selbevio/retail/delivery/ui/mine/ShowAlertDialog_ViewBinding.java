/*
 * ButterKnife binding for ShowAlertDialog. The constructor looks up the title view as a TextView
 * and fails with a message naming 'titleView' if it is missing. ButtonListener is a debounced
 * click listener that keeps the dialog and this binding in fields.
 */
package com.selbevio.retail.delivery.ui.mine;

import android.view.View;
import android.widget.TextView;

import com.selbevio.retail.delivery.R;
import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ShowAlertDialog_ViewBinding implements Unbinder {
  public ShowAlertDialog_ViewBinding(final ShowAlertDialog dialog, View view) {
    Utils.findRequiredViewAsType(view, R.id.title, "field 'titleView'", TextView.class);
    throw null;
  }

  @Override
  public void unbind() {
  }

  static class ButtonListener extends DebouncingOnClickListener {
    public ShowAlertDialog dialog;
    public ShowAlertDialog_ViewBinding binding;

    @Override
    public void doClick(View clickedView) {
      throw null;
    }

  }
}
