/*
 * On click, submits the code of the activity's alipayUrlInfoAlt, which WxPayCallback sets, with an
 * empty second argument. The reply goes to orderListener, and the field must be non-null by then.
 */
package com.melmevia;

import android.view.View;

import com.melmevia.api.ApiClient;

class MoneyCodeClickListener implements View.OnClickListener {
    final MoneyActivity activity;

    MoneyCodeClickListener(MoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ApiClient.submitWeixinPayResult(activity,
                activity.alipayUrlInfoAlt.getCode(), "",
                activity.orderListener);
    }
}
