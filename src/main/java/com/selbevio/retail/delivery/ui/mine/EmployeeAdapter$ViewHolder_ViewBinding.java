/*
 * Fills the four text views of an employee row holder from its item layout; ButterKnife.bind finds
 * this class by the holder's class name followed by _ViewBinding.
 */
package com.selbevio.retail.delivery.ui.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selbevio.retail.delivery.R;

public class EmployeeAdapter$ViewHolder_ViewBinding implements Unbinder {
    public EmployeeAdapter.ViewHolder target;

    public EmployeeAdapter$ViewHolder_ViewBinding(EmployeeAdapter.ViewHolder target, View source) {
        this.target = target;
        target.employeeName = Utils.findRequiredViewAsType(source, R.id.employee_name, "field 'employeeName'", TextView.class);
        target.employeeType = Utils.findRequiredViewAsType(source, R.id.employee_type, "field 'employeeType'", TextView.class);
        target.employeePhone = Utils.findRequiredViewAsType(source, R.id.employee_phone, "field 'employeePhone'", TextView.class);
        target.employeeRemove = Utils.findRequiredViewAsType(source, R.id.employee_remove, "field 'employeeRemove'", TextView.class);
    }

    @Override
    public void unbind() {
        // Only this binding's reference to the holder is cleared; the holder's view fields stay
        // set.
        target = null;
    }
}
