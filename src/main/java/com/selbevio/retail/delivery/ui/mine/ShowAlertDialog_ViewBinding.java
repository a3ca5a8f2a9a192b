package com.selbevio.retail.delivery.ui.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.R;
import butterknife.Unbinder;

import d.b.c_2;

public class ShowAlertDialog_ViewBinding implements Unbinder {
  public ShowAlertDialog_ViewBinding(final ShowAlertDialog dialog, View view) {
    TextView titleView = c_2.d(view, R.id.title, "field 'titleView'", TextView.class);
    // ShowAlertDialog declares no views to bind, so binding always fails here
    throw null;
  }
}
