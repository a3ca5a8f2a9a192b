/*
 * Connects the employee-management layout to EmployeeManagementActivity's fields. It routes taps
 * on the add and close buttons to onAddEmployeeClick and onCloseClick through debounced listeners.
 * ButterKnife runs the constructor on bind, and it throws if any required view is missing or has
 * the wrong type. unbind clears the target's fields and detaches both listeners, and it may be
 * called only once.
 */
package com.selbevio.retail.delivery.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selbevio.retail.delivery.R;

public class EmployeeManagementActivity_ViewBinding implements Unbinder {
  private EmployeeManagementActivity target;

  /**
   * These views are kept here so unbind can remove their listeners; the close button has no field
   * on the activity.
   */
  private View closeView;

  private View addEmployeeView;

  public EmployeeManagementActivity_ViewBinding(final EmployeeManagementActivity target, View source) {
    this.target = target;

    View view;
    target.employeeRecycler = Utils.findRequiredViewAsType(source, R.id.employee_recycler, "field 'employeeRecycler'", RecyclerView.class);
    target.storeName = Utils.findRequiredViewAsType(source, R.id.name, "field 'storeName'", TextView.class);
    target.storeLocation = Utils.findRequiredViewAsType(source, R.id.location, "field 'storeLocation'", TextView.class);
    target.storePhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'storePhone'", TextView.class);
    target.userTypeText = Utils.findRequiredViewAsType(source, R.id.user_type_text, "field 'userTypeText'", TextView.class);
    // add_employee serves as both the addEmployeeLayout field and a click target, so one lookup
    // feeds both. No cast is needed because the field is a plain View.
    view = Utils.findRequiredView(source, R.id.add_employee, "field 'addEmployeeLayout' and method 'onAddEmployeeClick'");
    target.addEmployeeLayout = view;
    addEmployeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddEmployeeClick();
      }
    });
    target.employeeCount = Utils.findRequiredViewAsType(source, R.id.employee_count, "field 'employeeCount'", TextView.class);
    // This view and employeeCountView are looked up as plain Views without a type check, matching
    // their View-typed fields.
    target.noEmployeeHintView = Utils.findRequiredView(source, R.id.no_employee_hint, "field 'noEmployeeHintView'");
    target.noResultText = Utils.findRequiredViewAsType(source, R.id.no_result_text, "field 'noResultText'", TextView.class);
    target.employeeCountView = Utils.findRequiredView(source, R.id.prompt_employee_count, "field 'employeeCountView'");
    target.noResultImage = Utils.findRequiredViewAsType(source, R.id.no_result_image, "field 'noResultImage'", ImageView.class);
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
    EmployeeManagementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second call hits the check above and throws.
    this.target = null;

    target.employeeRecycler = null;
    target.storeName = null;
    target.storeLocation = null;
    target.storePhone = null;
    target.userTypeText = null;
    target.addEmployeeLayout = null;
    target.employeeCount = null;
    target.noEmployeeHintView = null;
    target.noResultText = null;
    target.employeeCountView = null;
    target.noResultImage = null;

    // The listeners are removed as well, so these views no longer call into the activity after
    // unbinding.
    addEmployeeView.setOnClickListener(null);
    addEmployeeView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
