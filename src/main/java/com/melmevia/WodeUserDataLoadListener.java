package com.melmevia;

import com.android.volley.VolleyError;
import com.melmevia.constant.AppConfig;
import com.melmevia.constant.UserSession;
import com.melmevia.json.JsonHelper;
import com.melmevia.model.LoginSuccess;
import com.melmevia.util.SharedPrefsUtil;
import com.melmevia.util.StringResponseListener;

/**
 * The user's current data (/User/Index): on "0" it becomes the session, is saved under "login"
 * as a login is, and fills the logged-in panel.
 */
class WodeUserDataLoadListener implements StringResponseListener {
	final WodeFragment fragment;

	WodeUserDataLoadListener(WodeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(Object response) {
		handleUserData((String) response);
	}

	@Override
	public void onErrorResponse(VolleyError error) {
	}

	public void handleUserData(String json) {
		LoginSuccess data = (LoginSuccess) JsonHelper.parseJson(fragment, json, new LoginSuccess());
		if (data != null && "0".equals(data.getRespCode())) {
			UserSession.loginUser = data;
			SharedPrefsUtil.saveString(fragment, AppConfig.sharedPrefName, "login", data.toString());
			fragment.refreshLoggedInUi();
		}
	}
}
