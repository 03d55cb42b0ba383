/*
 * Contract for showing a payment view for an order in an activity and reporting its events to a
 * listener.
 */
package com.fentenix.pay;

import android.app.Activity;

import com.fentenix.sdk.callback.PayhubEventListener;
import com.fentenix.pay.model.PayOrderInfo;

public abstract interface ViewHandler {
  public abstract void showView(PayOrderInfo orderInfo, PayhubEventListener resultListener, Activity activity);
}
