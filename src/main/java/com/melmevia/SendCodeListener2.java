/*
 * Handles the reply to a verification-code request on FindPassword. On respCode 0 it starts the
 * activity's timer, enables the submit button and the code field, and shows a long toast.
 */
package com.melmevia;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.melmevia.model.ZhuceYanzheng;
import com.melmevia.util.StringResponseListener;

class SendCodeListener2 implements StringResponseListener {
    final FindPassword activity;

    SendCodeListener2(FindPassword activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        handleSendCodeResponse((String) response);
    }

    public void handleSendCodeResponse(String result) {
        if (result != null) {
            if ("0".equals(new Gson().fromJson(result, ZhuceYanzheng.class).getRespCode())) {
                this.activity.timer.start();
                this.activity.submitButton.setEnabled(true);
                this.activity.smsEdit.setEnabled(true);
                this.activity.longToast("验证码已发送！");
                return;
            }
            // Any other respCode leaves the timer, the submit button and the code field as they
            // were.
            this.activity.longToast("验证码发送失败！");
        }
    }

    @Override
    public void onErrorResponse(VolleyError arg0) {
    }
}
