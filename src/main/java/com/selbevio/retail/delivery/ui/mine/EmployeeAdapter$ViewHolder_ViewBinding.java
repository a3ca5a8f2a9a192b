package com.selbevio.retail.delivery.ui.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class EmployeeAdapter$ViewHolder_ViewBinding implements Unbinder {
    public EmployeeAdapter.ViewHolder target;

    public EmployeeAdapter$ViewHolder_ViewBinding(EmployeeAdapter.ViewHolder target, View source) {
        this.target = target;
        target.employeeName = Utils.findRequiredViewAsType(source, 2131296481, "field 'employeeName'", TextView.class);
        target.employeeType = Utils.findRequiredViewAsType(source, 2131296487, "field 'employeeType'", TextView.class);
        target.employeePhone = Utils.findRequiredViewAsType(source, 2131296483, "field 'employeePhone'", TextView.class);
        target.employeeRemove = Utils.findRequiredViewAsType(source, 2131296485, "field 'employeeRemove'", TextView.class);
    }

    @Override
    public void unbind() {
        target = null;
    }
}
