/*
 * Handles a payment-result reply. When the parse succeeds and respCode is "0", the server's
 * respMsg is toasted. The screen closes only when that message equals the exact 付款成功 text. A
 * failed parse or any other code shows nothing.
 */
package com.melmevia;

import com.android.volley.VolleyError;
import com.melmevia.json.JsonHelper;
import com.melmevia.model.ZhifubaoURLEntity;
import com.melmevia.util.StringResponseListener;

class AlipayResultCallback implements StringResponseListener {
    final MoneyActivity activity;

    AlipayResultCallback(MoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }

    @Override
    public void onResponse(Object response) {
        handlePayResult((String) response);
    }

    public void handlePayResult(String response) {
        ZhifubaoURLEntity w = (ZhifubaoURLEntity) JsonHelper.parseJson(activity, response,
                new ZhifubaoURLEntity());
        if (w != null && "0".equals(w.getRespCode())) {
            // Success is judged by an exact match on the message text, not by respCode alone.
            if ("付款成功".equals(w.getRespMsg())) {
                activity.toast(w.getRespMsg());
                activity.finish();
            } else {
                activity.toast(w.getRespMsg());
            }
        }
    }
}
