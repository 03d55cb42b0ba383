/*
 * Handles the reply to a code check on FindPassword. On respCode 0 it opens ResetPassword for a
 * result and passes the phone number; otherwise it shows a failure toast.
 */
package com.melmevia;

import android.content.Intent;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.melmevia.model.ZhuceYanzheng;
import com.melmevia.util.StringResponseListener;

class VerifyCodeListener2 implements StringResponseListener {
    final FindPassword activity;

    VerifyCodeListener2(FindPassword activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        handleVerifyResponse((String) response);
    }

    public void handleVerifyResponse(String result) {
        if (result != null) {
            if ("0".equals(new Gson().fromJson(result, ZhuceYanzheng.class).getRespCode())) {
                Intent intent = new Intent(this.activity, ResetPassword.class);
                // The number is read from phoneEdit when the reply arrives and is sent under the
                // key user_phone.
                intent.putExtra("user_phone", this.activity.phoneEdit.getText().toString());
                // Request code 0 is the value FindPassword receives when ResetPassword returns its
                // result.
                this.activity.startActivityForResult(intent, 0);
                return;
            }
            this.activity.toast("验证失败！请重新发送！");
        }
    }

    @Override
    public void onErrorResponse(VolleyError arg0) {
    }
}
