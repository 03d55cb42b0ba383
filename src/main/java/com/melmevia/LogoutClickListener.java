/*
 * Logs the user out from the settings screen. It empties the "login" and "zhuce" preference
 * entries and the matching session fields, then finishes with result code 107.
 */
package com.melmevia;

import android.content.Intent;
import android.view.View;

import com.melmevia.constant.AppConfig;
import com.melmevia.constant.UserSession;
import com.melmevia.util.SharedPrefsUtil;

class LogoutClickListener implements View.OnClickListener {

	final SetActivity activity;

	LogoutClickListener(SetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		// The saved values are set to empty strings, not removed, so readers must treat "" as
		// logged out.
		SharedPrefsUtil.saveString(activity,
				AppConfig.sharedPrefName, "login", "");
		SharedPrefsUtil.saveString(activity,
				 AppConfig.sharedPrefName, "zhuce", "");
		UserSession.loginUser = null;
		UserSession.registerUser = null;
		Intent intent = new Intent(activity, WodeFragment.class);
		// Result code 107 is how the calling screen learns that a logout happened.
		activity.setResult(107, intent);
		activity.finish();
	}
}
