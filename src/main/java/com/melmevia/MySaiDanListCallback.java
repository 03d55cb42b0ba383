/*
 * Loads the MySaiDan list. A non-null reply is parsed into QiangbaoJilu. With respCode "0", its
 * re_data goes to sanAdapter and the list is refreshed, while any other code toasts the server's
 * respMsg. A null reply shows a fetch-failed toast and closes the screen, and a reply that fails
 * to parse changes nothing.
 */
package com.melmevia;

import com.android.volley.VolleyError;
import com.melmevia.json.JsonHelper;
import com.melmevia.model.QiangbaoJilu;
import com.melmevia.util.StringResponseListener;
import com.melmevia.util.ToastUtil;

class MySaiDanListCallback implements StringResponseListener {
    final MySaiDanActivity activity;

    MySaiDanListCallback(MySaiDanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }

    @Override
    public void onResponse(Object response) {
        handleListResponse((String) response);
    }

    public void handleListResponse(String response) {
        if (response != null) {
            QiangbaoJilu jilu = (QiangbaoJilu) JsonHelper.parseJson(activity, response,
                    new QiangbaoJilu());
            if (jilu != null) {
                if ("0".equals(jilu.getRespCode())) {
                    activity.sanAdapter.setData(jilu.getRe_data());
                    activity.sanAdapter.notifyDataSetChanged();
                } else {
                    ToastUtil.showShortToast(activity,jilu.getRespMsg());
                }
            }
        } else {
            // Only a null reply closes the activity. Error responses reach the empty
            // onErrorResponse and leave the screen as it is.
            ToastUtil.showShortToast(activity,"获取失败!");
            activity.finish();
        }
    }
}
