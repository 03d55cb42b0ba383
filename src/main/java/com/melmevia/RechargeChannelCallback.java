/*
 * Loads the available recharge payment types into MoneyActivity's payTypeAdapter from the pay_key
 * list inside jspd_data. A reply that fails to parse is ignored.
 */
package com.melmevia;

import com.android.volley.VolleyError;
import com.melmevia.json.JsonHelper;
import com.melmevia.model.ChongzhiLX;
import com.melmevia.util.StringResponseListener;

class RechargeChannelCallback implements StringResponseListener {
    final MoneyActivity activity;

    RechargeChannelCallback(MoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }

    @Override
    public void onResponse(Object response) {
        handleRechargeResponse((String) response);
    }

    public void handleRechargeResponse(String response) {
        ChongzhiLX c = (ChongzhiLX) JsonHelper.parseJson(activity, response,
                new ChongzhiLX());
        // Only a parsed response with respCode "0" refreshes the list. A parsed response with any
        // other code shows the server's respMsg.
        if (c != null && "0".equals(c.getRespCode())) {
            // This assumes a "0" reply always includes jspd_data. notifyDataSetChanged then
            // redraws the list with the new types.
            activity.payTypeAdapter.setData(c.getJspd_data().getPay_key());
            activity.payTypeAdapter.notifyDataSetChanged();
        }else if (c != null) {
            activity.toast(c.getRespMsg());
        }
    }
}
