/*
 * Checks an order, builds an OrderRequest from the OrderBean's pay type, info, fee and text
 * fields, logs it, and sends it through the shared NetConnector. An OrderResponseListener reports
 * the reply to the caller's callback.
 */
package com.fentenix.pay;

import android.content.Context;

import com.fentenix.pay.model.OrderBean;
import com.fentenix.net.NetConnector;
import com.fentenix.core.net.bean.request.OrderRequest;
import com.fentenix.util.Logger;

public class OrderService{
  final static String TAG = OrderService.class.getSimpleName();

  public void placeOrder(Context context, OrderBean order, BackgroundTask.Callback callback) {
    // A null order or callback throws at once, before any request is built or sent.
    if(order == null) {
      throw new IllegalArgumentException("order params is invalid");
    } else if(callback == null) {
      throw new IllegalArgumentException("order callback is invalid");
    } else {
      // getPayChannel() must return non-null or building the request throws.
      OrderRequest req = new OrderRequest(order.getPayChannel().payType,
          order.getPayInfo(), order.getFeeId(), order.getMinFeeTimes(), order.getIgnoreLast(), 
            order.getPayText(), order.getPayParam());
      Logger.info(req.toString());
      NetConnector.getInstance()
        .sendPayRequest(req, new OrderResponseListener(this, order, callback));
    }
  }
}
