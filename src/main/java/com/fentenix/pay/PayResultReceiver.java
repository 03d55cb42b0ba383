/*
 * Callback interface that receives a payment result as a ResponseListener.
 */
package com.fentenix.pay;

import com.fentenix.sdk.callback.ResponseListener;

public abstract interface PayResultReceiver {
  public abstract void onPayResult(ResponseListener resp);
}
