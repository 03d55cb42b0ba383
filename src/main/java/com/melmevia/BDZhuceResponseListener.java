/*
 * Handles the server reply to a registration request from BDZhuceActivity. The JSON is parsed with
 * Gson into ZhuceSuccess. On response code "0" the result is stored in UserSession and saved as
 * text under "zhuce" in shared preferences, and the activity then closes. Any other code shows a
 * short wrong-password toast, and a failed request does nothing.
 */
package com.melmevia;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.melmevia.constant.AppConfig;
import com.melmevia.constant.UserSession;
import com.melmevia.model.ZhuceSuccess;
import com.melmevia.util.SharedPrefsUtil;
import com.melmevia.util.StringResponseListener;
import com.melmevia.util.ToastUtil;

class BDZhuceResponseListener implements StringResponseListener {
    final BDZhuceActivity activity;

    BDZhuceResponseListener(BDZhuceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        handleRegisterResult((String) response);
    }

    public void handleRegisterResult(String json) {
        if (json != null) {
            ZhuceSuccess zhuceWeixin = new Gson().fromJson(json,
                    ZhuceSuccess.class);
            if (zhuceWeixin != null) {
                // The code is compared as a string, so a null code takes the toast branch instead
                // of throwing.
                if ("0".equals(zhuceWeixin.getRespCode())) {
                    UserSession.registerUser = zhuceWeixin;
                    SharedPrefsUtil.saveString(activity, AppConfig.sharedPrefName,
                            "zhuce", zhuceWeixin.toString());
                    activity.finish();
                } else {
                    ToastUtil.showShortToast(activity, "您输入的密码错误!");
                }
            }
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }

}
