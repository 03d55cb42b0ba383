/*
 * Handles a password-login reply by mapping the JSON onto LoginSuccess with Gson. With respCode
 * "0", the user goes into UserSession.loginUser and its toString text is saved under "login" in
 * shared preferences. The screen then finishes with result code 101. Other codes show a
 * wrong-password toast, and a null reply or null result does nothing.
 */
package com.melmevia;

import android.content.Intent;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.melmevia.constant.AppConfig;
import com.melmevia.constant.UserSession;
import com.melmevia.model.LoginSuccess;
import com.melmevia.util.SharedPrefsUtil;
import com.melmevia.util.StringResponseListener;
import com.melmevia.util.ToastUtil;

class PasswordLoginCallback implements StringResponseListener {
    final LoginActivity activity;

    PasswordLoginCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }

    @Override
    public void onResponse(Object response) {
        handleLoginResponse((String) response);
    }

    public void handleLoginResponse(String response) {
        if (response != null) {
            // Gson is used directly here rather than JsonHelper. Malformed JSON makes Gson throw
            // JsonSyntaxException instead of returning null.
            LoginSuccess data = new Gson().fromJson(response,
                    LoginSuccess.class);
            if (data != null) {
                if ("0".equals(data.getRespCode())) {
                    UserSession.loginUser = data;
                    SharedPrefsUtil.saveString(activity,
                            AppConfig.sharedPrefName,
                            "login", data.toString());
                    // QqBindCallback and WxBindCallback finish with the same result code 101, so
                    // every login path reports success the same way.
                    activity.setResult(101, new Intent());
                    activity.finish();
                } else {
                    ToastUtil.showShortToast(activity,"密码错误！");
                }
            }
        }
    }
}
