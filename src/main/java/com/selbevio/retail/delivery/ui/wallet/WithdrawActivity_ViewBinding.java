package com.selbevio.retail.delivery.ui.wallet;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selbevio.retail.delivery.R;

public class WithdrawActivity_ViewBinding implements Unbinder {
    /**
     * Both lookups use this root, so it must contain withdraw_instruction_detail and
     * withdraw_input.
     */
    public WithdrawActivity_ViewBinding(WithdrawActivity withdrawActivity, View view) {
        withdrawActivity.withdrawInstructionDetail = Utils.findRequiredViewAsType(view, R.id.withdraw_instruction_detail, "field 'withdrawInstructionDetail'", TextView.class);
        // Looked up only to require the view; the activity keeps no field for it.
        Utils.findRequiredViewAsType(view, R.id.withdraw_input, "field 'withdrawInput'", EditText.class);
    }

    @Override
    public void unbind() {
        // The binding keeps no references to clear.
    }
}
