/*
 * Validates the registration form on click and submits it. newPassword must have at least six
 * characters and must equal resetPassword. The password, the activity's userPhone and the invite
 * code then go to ApiClient.register with a RegisterCallback. That callback reaches the activity
 * through this listener.
 */
package com.melmevia;

import android.view.View;
import android.widget.Toast;

import com.melmevia.api.ApiClient;

class PassWordSubmitClickListener implements View.OnClickListener {
    final PassWordActivity activity;

    PassWordSubmitClickListener(PassWordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only length is checked here, for example a 5-character entry is rejected before the two
        // fields are compared.
        int num = activity.newPassword.length();
        if (num >= 6) {
            activity.password = activity.newPassword.getText().toString();
            activity.confirmPassword = activity.resetPassword.getText().toString();
            activity.inviteCodeText = activity.inviteCode.getText().toString();
            if (activity.password.equals(activity.confirmPassword)) {
                ApiClient.register(activity, activity.password, activity.userPhone, activity.inviteCodeText,
                        new RegisterCallback(this));
            } else {
                Toast.makeText(activity,
                        "输入的密码不一致", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(activity,
                    "请输入至少六位数字或字母", Toast.LENGTH_SHORT).show();
        }
    }
}
