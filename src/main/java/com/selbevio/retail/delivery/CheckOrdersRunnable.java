/*
 * Posts the activity's pending-order check to the UI thread; the activity field must be set before
 * run is called.
 */
package com.selbevio.retail.delivery;

public class CheckOrdersRunnable implements Runnable {
    public MainTabActivity activity;

    @Override
    public void run() {
        activity.runOnUiThread(() -> {
            activity.checkPendingOrders();
        });
    }
}
