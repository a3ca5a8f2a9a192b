package com.selbevio.retail.delivery.ui.mine;

import android.view.View;

import d.b.b;

public class ShowAlertDialog_ViewBinding$2 extends b {
  public ShowAlertDialog dialog;
  public ShowAlertDialog_ViewBinding binding;

  @Override
  public void a(View clickedView) {
    throw null;
  }

}
