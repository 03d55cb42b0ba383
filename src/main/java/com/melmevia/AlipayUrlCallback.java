/*
 * Parses the reply that carries a payment page URL and keeps the parsed object on the activity as
 * alipayUrlInfo. On respCode "0" it opens ApayWebActivity for a result. Any other parsed code
 * toasts the server message.
 */
package com.melmevia;

import android.content.Intent;

import com.android.volley.VolleyError;
import com.melmevia.json.JsonHelper;
import com.melmevia.model.ZhifubaoURLEntity;
import com.melmevia.util.StringResponseListener;

class AlipayUrlCallback implements StringResponseListener {
    final MoneyActivity activity;

    AlipayUrlCallback(MoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }

    @Override
    public void onResponse(Object response) {
        handleAlipayUrl((String) response);
    }

    public void handleAlipayUrl(String response) {
        // Stored on the activity before it is checked, so AlipayCodeClickListener later reads this
        // same object's code. A failed parse leaves the field null.
        activity.alipayUrlInfo = (ZhifubaoURLEntity) JsonHelper.parseJson(activity, response,
                new ZhifubaoURLEntity());
        if (activity.alipayUrlInfo != null && "0".equals(activity.alipayUrlInfo.getRespCode())) {
            Intent url = new Intent(activity, ApayWebActivity.class);
            // The extras are type 1 and the url from the reply. The outcome comes back to the
            // activity's onActivityResult under request code 12.
            url.putExtra("type", 1);
            url.putExtra("url",activity.alipayUrlInfo.getUrl());
            activity.startActivityForResult(
                    url, 12);
        } else if (activity.alipayUrlInfo != null) {
            activity.toast(activity.alipayUrlInfo.getRespMsg());
        }
    }
}
