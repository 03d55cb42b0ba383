/*
 * Turns the order-placement HTTP response into an OrderMsgResponse and hands it to the caller's
 * callback. Both onSuccess and onError parse the JSON as PayOrderInfoResponse. They copy order id,
 * channel and pay parameters when present, take the code and message from the header, and attach
 * the pay info of the original OrderBean. A success body that parses to null is reported with code
 * 1001 and a retry message, so the callback still runs exactly once per response.
 */
package com.fentenix.pay;

import com.fentenix.http.JsonCallback;
import com.fentenix.pay.model.OrderBean;
import com.fentenix.sdk.net.base.BaseResponse;
import com.fentenix.payment.response.OrderMsgResponse;
import com.fentenix.payment.response.PayOrderInfoResponse;
import com.fentenix.util.Logger;

import org.json.JSONObject;

class OrderResponseListener implements JsonCallback{

  final OrderService owner;
  final OrderBean orderParams;
  final BackgroundTask.Callback callback;
  
  OrderResponseListener(OrderService owner, OrderBean order, BackgroundTask.Callback callback) {
    this.owner = owner;
    this.orderParams = order;
    this.callback = callback;
  }
  
  public void onStart() {
    
  }

  @Override
  public void onSuccess(JSONObject jsonResult) {
    PayOrderInfoResponse orderResp = (PayOrderInfoResponse)BaseResponse.parseObject(PayOrderInfoResponse.class, jsonResult);
    if (orderResp != null) {
      OrderMsgResponse msg = new OrderMsgResponse();
      // Order info may be absent; then id, channel and params keep their defaults while the header
      // still supplies the code and message.
      if(orderResp.getPayOrderInfo() != null) {
        msg.orderId = orderResp.getPayOrderInfo().orderId;
        msg.payChannel = orderResp.getPayOrderInfo().payChannel;
        msg.payParam = orderResp.getPayOrderInfo().payParam;
      }
      
      msg.retCode = orderResp.getHeader().retCode;
      msg.errorMsg = orderResp.getHeader().errMsg;
      // payInfo comes from the request, not the response, so it is set even when the response has
      // no order info.
      msg.payInfo = orderParams.getPayInfo();
      
      if (callback != null)
        callback.onComplete(msg);
    } else {
      Logger.error("订单请求响应为空或者CmdID不对!!!");
      OrderMsgResponse msg = new OrderMsgResponse();
      Logger.error("消息格式错误.json=[" + jsonResult.toString() + "]" + "非下单协议");
      // On this path the header is never read; the code and message are fixed values set here.
      msg.retCode = 1001;
      msg.errorMsg = "支付失败，请重试。";
      if (callback != null)
        callback.onComplete(msg);
    }
  }

  public void onFinish() {
    
  }

  @Override
  public void onError(JSONObject jsonResult) {
    Logger.error("订单请求响应onError回调!!!");
    // Same mapping as onSuccess, and the header's error message is also logged.
    PayOrderInfoResponse orderResp = (PayOrderInfoResponse)BaseResponse.parseObject(PayOrderInfoResponse.class, jsonResult);
    OrderMsgResponse msg = new OrderMsgResponse();
    
    if(orderResp.getPayOrderInfo() != null) {
      msg.orderId = orderResp.getPayOrderInfo().orderId;
      msg.payChannel = orderResp.getPayOrderInfo().payChannel;
      msg.payParam = orderResp.getPayOrderInfo().payParam;
    }
    
    msg.retCode = orderResp.getHeader().retCode;
    msg.errorMsg = orderResp.getHeader().errMsg;
    msg.payInfo = orderParams.getPayInfo();
    Logger.error(msg.errorMsg);
    
    if (callback != null)
      callback.onComplete(msg);
  }
}
