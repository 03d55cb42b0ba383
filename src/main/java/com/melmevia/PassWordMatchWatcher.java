/*
 * Gives live feedback on whether the two password entries match. After each edit it copies
 * newPassword's text into activity.password and compares it with the edited text. It then switches
 * resetImage and confirmButton to the matching or non-matching drawables.
 */
package com.melmevia;

import android.text.Editable;
import android.text.TextWatcher;

import com.regou123.R;

class PassWordMatchWatcher implements TextWatcher {
    final PassWordActivity activity;

    PassWordMatchWatcher(PassWordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The password is re-read before each comparison, so a stale copy is never used. Example:
        // "abc123" against "abc12" selects pswsame_off and bt_gray.
        activity.password = activity.newPassword.getText().toString();
        if (activity.password.equals(s.toString())) {
            activity.resetImage.setBackgroundResource(R.drawable.pswsame_on);
            // Only the background changes. The button is not enabled or disabled here.
            activity.confirmButton.setBackgroundResource(R.drawable.bt_red);
        } else {
            activity.resetImage.setBackgroundResource(R.drawable.pswsame_off);
            activity.confirmButton.setBackgroundResource(R.drawable.bt_gray);
        }
    }
}
