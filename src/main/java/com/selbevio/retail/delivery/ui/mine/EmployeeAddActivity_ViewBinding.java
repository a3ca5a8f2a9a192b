/*
 * Wires the views of the add-employee layout into EmployeeAddActivity's fields. It connects the
 * get-code, submit and close buttons to the activity's handler methods through debounced click
 * listeners. The constructor runs when ButterKnife.bind is called and fails if a required view is
 * missing or has the wrong type. unbind reverses it by clearing the target's fields and detaching
 * the three listeners.
 */
package com.selbevio.retail.delivery.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selbevio.retail.delivery.R;

public class EmployeeAddActivity_ViewBinding implements Unbinder {
  private EmployeeAddActivity target;

  /**
   * The button views are kept here, not only on the target, so unbind can detach their listeners.
   * The close button has no field on the activity at all.
   */
  private View closeView;

  private View getCodeView;

  private View submitView;

  public EmployeeAddActivity_ViewBinding(final EmployeeAddActivity target, View source) {
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleText'", TextView.class);
    target.employeeName = Utils.findRequiredViewAsType(source, R.id.employee_name, "field 'employeeName'", EditText.class);
    target.employeeRole = Utils.findRequiredViewAsType(source, R.id.employee_role, "field 'employeeRole'", EditText.class);
    target.employeePhone = Utils.findRequiredViewAsType(source, R.id.employee_phone, "field 'employeePhone'", EditText.class);
    target.verifyCode = Utils.findRequiredViewAsType(source, R.id.verify_code, "field 'verifyCode'", EditText.class);
    // get_code is both a field and a click target, so it is looked up once and then cast. The
    // activity sets its own listener on this view after binding, which takes the place of the one
    // set here.
    view = Utils.findRequiredView(source, R.id.get_code, "field 'getCode' and method 'onGetCodeClick'");
    target.getCode = Utils.castView(view, R.id.get_code, "field 'getCode'", TextView.class);
    getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGetCodeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onSubmitClick'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSubmitClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.close_btn, "method 'onCloseClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseClick();
      }
    });
  }

  @Override
  public void unbind() {
    EmployeeAddActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.employeeName = null;
    target.employeeRole = null;
    target.employeePhone = null;
    target.verifyCode = null;
    target.getCode = null;
    target.submit = null;

    // This clears whichever listener the view holds at that point, including one the activity set
    // after binding.
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
