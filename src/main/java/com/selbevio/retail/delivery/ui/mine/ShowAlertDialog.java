/*
 * A DialogFragment subclass holding only an empty SubmitClickListener interface.
 */
package com.selbevio.retail.delivery.ui.mine;

public class ShowAlertDialog extends androidx.fragment.app.DialogFragment {

    public interface SubmitClickListener {
    }
}
