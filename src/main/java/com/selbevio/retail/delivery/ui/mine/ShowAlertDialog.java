package com.selbevio.retail.delivery.ui.mine;

public class ShowAlertDialog extends c.l.a.b {

    /**
     * This interface declares no methods, so implementing it requires nothing.
     */
    public interface SubmitClickListener {
    }
}
