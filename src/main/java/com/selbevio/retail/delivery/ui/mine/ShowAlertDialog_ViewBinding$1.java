package com.selbevio.retail.delivery.ui.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public class ShowAlertDialog_ViewBinding$1 extends DebouncingOnClickListener {
  public ShowAlertDialog dialog;
  public ShowAlertDialog_ViewBinding binding;

  @Override
  public void doClick(View clickedView) {
    throw null;
  }
}
