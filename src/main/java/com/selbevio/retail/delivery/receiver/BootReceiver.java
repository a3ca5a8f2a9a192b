/*
 * Receives broadcasts, but onReceive is empty, so every delivered intent is ignored.
 */
package com.selbevio.retail.delivery.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BootReceiver extends BroadcastReceiver {
  @Override
  public void onReceive(Context context, Intent intent) {
  }


}
