package com.melmevia;

import android.text.Editable;
import android.text.TextWatcher;

import com.regou123.R;

/**
 * Compares the confirmation with pwEdit after every edit; the icon and the button switch between
 * the matching and non-matching drawables.
 */
class BDZhucePasswordWatcher implements TextWatcher {
	final BDZhuceActivity activity;

	BDZhucePasswordWatcher(BDZhuceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		activity.password = activity.pwEdit.getText().toString();
		if (activity.password.equals(s.toString())) {
			activity.resetImage.setBackgroundResource(R.drawable.pswsame_on);
			activity.confirmButton.setBackgroundResource(R.drawable.bt_red);
		} else {
			activity.resetImage.setBackgroundResource(R.drawable.pswsame_off);
			activity.confirmButton.setBackgroundResource(R.drawable.bt_gray);
		}
	}
}
