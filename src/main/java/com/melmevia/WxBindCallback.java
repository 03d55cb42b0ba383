/*
 * Chooses the next step after the loadBinding reply. With respCode "1" it starts BangDingActivity
 * with wx_id, the cached nickname and type "4", then closes the login screen. With "0" it stores
 * the user in the session, saves it under "login", and finishes with result code 101. Other codes
 * do nothing, and a failed parse shows a fetch-failed toast.
 */
package com.melmevia;

import android.content.Intent;

import com.android.volley.VolleyError;
import com.melmevia.constant.AppConfig;
import com.melmevia.constant.UserSession;
import com.melmevia.json.JsonHelper;
import com.melmevia.model.LoginSuccess;
import com.melmevia.util.SharedPrefsUtil;
import com.melmevia.util.StringResponseListener;
import com.melmevia.util.ToastUtil;

class WxBindCallback implements StringResponseListener {
    /**
     * Used only to reach the LoginActivity through owner.activity.
     */
    final WxAuthListener owner;
    /**
     * Captured when the request is sent, so the binding screen receives the same id the request
     * used.
     */
    private final String openId;

    WxBindCallback(WxAuthListener owner, String openId) {
        this.owner = owner;
        this.openId = openId;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }

    @Override
    public void onResponse(Object response) {
        handleBindResponse((String) response);
    }

    public void handleBindResponse(String response) {
        LoginSuccess ls = (LoginSuccess) JsonHelper.parseJson(owner.activity, response,
                new LoginSuccess());
        if (ls != null) {
            if ("1".equals(ls.getRespCode())) {
                // No setResult is made on this path, so the login screen ends with Android's
                // default canceled result.
                Intent i = new Intent(owner.activity, BangDingActivity.class);
                i.putExtra("wx_id", openId);
                i.putExtra("nickname", owner.activity.passwordCache);
                i.putExtra("type", "4");
                owner.activity.startActivity(i);
                owner.activity.finish();
            } else if ("0".equals(ls.getRespCode())) {
                // Same steps as PasswordLoginCallback, so both login paths leave the same session
                // state and stored string.
                UserSession.loginUser = ls;
                SharedPrefsUtil.saveString(owner.activity, AppConfig.sharedPrefName,
                        "login", ls.toString());
                owner.activity.setResult(101, new Intent());
                owner.activity.finish();
            }
        } else {
            ToastUtil.showShortToast(owner.activity, "获取失败!");
        }
    }
}
