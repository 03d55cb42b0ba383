/*
 * Completes registration. The reply is parsed into ZhuceSuccess. With respCode "0", it is stored
 * as UserSession.registerUser, its toString text is saved under the "zhuce" key, and the password
 * screen closes. Other codes show a toast, and a failed parse does nothing.
 */
package com.melmevia;

import com.android.volley.VolleyError;
import com.melmevia.constant.AppConfig;
import com.melmevia.constant.UserSession;
import com.melmevia.json.JsonHelper;
import com.melmevia.model.ZhuceSuccess;
import com.melmevia.util.SharedPrefsUtil;
import com.melmevia.util.StringResponseListener;
import com.melmevia.util.ToastUtil;

class RegisterCallback implements StringResponseListener {
    /**
     * The request is started from the click listener, so the PassWordActivity is reached through
     * owner.activity.
     */
    final PassWordSubmitClickListener owner;

    RegisterCallback(PassWordSubmitClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }

    @Override
    public void onResponse(Object response) {
        handleRegisterResponse((String) response);
    }

    public void handleRegisterResponse(String response) {
        ZhuceSuccess zhuceSuccess = (ZhuceSuccess) JsonHelper.parseJson(owner.activity, response,
                new ZhuceSuccess());
        if (zhuceSuccess != null) {
            if ("0".equals(zhuceSuccess.getRespCode())) {
                UserSession.registerUser = zhuceSuccess;
                SharedPrefsUtil.saveString(owner.activity,
                        AppConfig.sharedPrefName,
                        "zhuce", zhuceSuccess.toString());
                // finish is called without setResult, unlike the login callbacks that return
                // result code 101.
                owner.activity.finish();
            } else {
                ToastUtil.showShortToast(owner.activity, "您输入的密码错误!");
            }
        }
    }
}
