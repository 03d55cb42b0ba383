/*
 * On click, passes the code from the activity's alipayUrlInfo and an empty second argument to
 * ApiClient.submitWeixinPayResult, with the activity's orderListener receiving the reply.
 * alipayUrlInfo is read at click time, so it must already be non-null.
 */
package com.melmevia;

import android.view.View;

import com.melmevia.api.ApiClient;

class AlipayCodeClickListener implements View.OnClickListener {
    final MoneyActivity activity;

    AlipayCodeClickListener(MoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ApiClient.submitWeixinPayResult(activity,
                activity.alipayUrlInfo.getCode(), "",
                activity.orderListener);
    }
}
