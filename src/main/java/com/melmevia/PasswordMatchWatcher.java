/*
 * Watches the confirm-password field on ResetPassword and compares it with the first password
 * field. The match indicator image and the confirm button's selected state are updated on each
 * edit.
 */
package com.melmevia;

import android.text.Editable;
import android.text.TextWatcher;

import com.regou123.R;

class PasswordMatchWatcher implements TextWatcher {

	final ResetPassword activity;

	PasswordMatchWatcher(ResetPassword activity) {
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
		// The first password is read again on every edit, so changes made in the first field are
		// picked up the next time the confirm field changes.
		activity.firstPassword = activity.pswEdit.getText()
				.toString();
		// Below six characters in the first field nothing is updated, and the image and button
		// keep their last state.
		if (activity.firstPassword.length() >= 6) {
			if(activity.firstPassword.equals(s.toString())) {
				activity.resetImage
				.setBackgroundResource(R.drawable.pswsame_on);
				// A match clears the selected state; a mismatch sets it. For example, "123456" and
				// "123456" show pswsame_on with selected false.
				activity.confirmButton.setSelected(false);
			} else {
				activity.resetImage
				.setBackgroundResource(R.drawable.pswsame_off);
				activity.confirmButton.setSelected(true);
			}
		}
	
	}
}
