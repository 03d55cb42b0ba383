/*
 * Keeps the SMS button's selected state in step with whether FindPassword.isPhoneValid accepts the
 * text in the phone field.
 */
package com.melmevia;

import android.text.Editable;
import android.text.TextWatcher;

class PhoneTextWatcher implements TextWatcher {
    final FindPassword activity;

    PhoneTextWatcher(FindPassword activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // This runs on every change, so the button also loses its selection as soon as an edit
        // makes the number fail the check.
        if (FindPassword.isPhoneValid(this.activity.phoneEdit.getText().toString())) {
            this.activity.smsButton.setSelected(true);
        } else {
            this.activity.smsButton.setSelected(false);
        }
    }
}
