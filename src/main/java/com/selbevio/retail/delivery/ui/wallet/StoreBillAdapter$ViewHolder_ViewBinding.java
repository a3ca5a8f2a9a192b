/*
 * Connects the four TextView fields of a StoreBillAdapter row holder to views found by id in the
 * row layout, and clears them on unbind. The constructor fills the fields and records the holder
 * as target. unbind nulls the target and all four fields, so a second call to unbind reaches throw
 * null and ends in a NullPointerException.
 */
package com.selbevio.retail.delivery.ui.wallet;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selbevio.retail.delivery.R;

public class StoreBillAdapter$ViewHolder_ViewBinding implements Unbinder {
    public StoreBillAdapter.ViewHolder target;

    public StoreBillAdapter$ViewHolder_ViewBinding(StoreBillAdapter.ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        // findRequiredViewAsType fails at once if the id is absent or of another view type, and
        // the quoted field name goes into that error message.
        viewHolder.time = Utils.findRequiredViewAsType(view, R.id.time, "field 'time'", TextView.class);
        viewHolder.action = Utils.findRequiredViewAsType(view, R.id.action, "field 'action'", TextView.class);
        viewHolder.amount = Utils.findRequiredViewAsType(view, R.id.amount, "field 'amount'", TextView.class);
        viewHolder.status = Utils.findRequiredViewAsType(view, R.id.status, "field 'status'", TextView.class);
    }

    @Override
    public void unbind() {
        StoreBillAdapter.ViewHolder viewHolder = this.target;
        if (viewHolder != null) {
            this.target = null;
            viewHolder.time = null;
            viewHolder.action = null;
            viewHolder.amount = null;
            viewHolder.status = null;
        } else {
            throw null;
        }
    }
}
