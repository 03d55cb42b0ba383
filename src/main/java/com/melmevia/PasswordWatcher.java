/*
 * After each edit on ChangePassActivity, compares the watched text with passwordEdit and updates
 * the match indicator.
 */
package com.melmevia;

import android.text.Editable;
import android.text.TextWatcher;

import com.regou123.R;

class PasswordWatcher implements TextWatcher {
	
	final ChangePassActivity activity;
	
	PasswordWatcher(ChangePassActivity act) {
		activity = act;
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before,
			int count) {
		
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}
	
	@Override
	public void afterTextChanged(Editable s) {
		// activity.password is reloaded from passwordEdit on every change before it is compared
		// with s.
		activity.password = activity.passwordEdit.getText().toString();
		if (activity.password.equals(s.toString())) {
			// On a match the indicator shows pswsame_on and confirmButton is unselected; any
			// mismatch shows pswsame_off and selects it.
			activity.resetImage.setBackgroundResource(R.drawable.pswsame_on);
			activity.confirmButton.setSelected(false);
		} else {
			activity.resetImage.setBackgroundResource(R.drawable.pswsame_off);
			activity.confirmButton.setSelected(true);
		}
	}
}
