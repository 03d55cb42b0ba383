package com.melmevia;

import com.android.volley.VolleyError;
import com.melmevia.json.JsonHelper;
import com.melmevia.model.LoginSuccess;
import com.melmevia.util.StringResponseListener;

/**
 * Fills UserInforActivity's fields from the user's settings (user_data of /User/Setting).
 */
class UserInforLoadListener implements StringResponseListener {
	final UserInforActivity activity;

	UserInforLoadListener(UserInforActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Object response) {
		handleSettings((String) response);
	}

	@Override
	public void onErrorResponse(VolleyError error) {
	}

	public void handleSettings(String json) {
		LoginSuccess setting = JsonHelper.parseJson(activity, json, new LoginSuccess());
		if (setting != null && "0".equals(setting.getRespCode())) {
			activity.nameEdit.setText(setting.getUser_data().getUsername());
			activity.emailEdit.setText(setting.getUser_data().getEmail());
			activity.signatureEdit.setText(setting.getUser_data().getQianming());
			activity.qqEdit.setText(setting.getUser_data().getQq());
		}
	}
}
