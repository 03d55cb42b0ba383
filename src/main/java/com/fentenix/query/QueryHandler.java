/*
 * Runs retries on the handler's thread. Message 2 resends the saved request with the same callback
 * and retry count. Message 3 calls queryPayResult2 again, building a new request and callback;
 * other codes are ignored.
 */
package com.fentenix.query;

import android.os.Handler;
import android.os.Message;

class QueryHandler extends Handler{
    final PayQueryController controller;

    QueryHandler(PayQueryController controller) {
        super();
        this.controller = controller;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 2:
                controller.runQuery(controller.request, controller.resultCallback);
                break;
            case 3:
                controller.queryPayResult2(controller.isRecharge, controller.orderId, controller.payType, controller.callback);
                break;
            default:
                break;
        }
    }
}
