/*
 * Contract for acting on a finished payment, given the activity, success flag, order info and
 * listener.
 */
package com.fentenix.pay;

import android.app.Activity;

import com.fentenix.sdk.callback.PayResultListener;
import com.fentenix.pay.model.PayOrderInfo;

public abstract interface ResultHandler {
  public abstract void handleResult(Activity activity, boolean success, PayOrderInfo orderInfo, PayResultListener listener);
}
