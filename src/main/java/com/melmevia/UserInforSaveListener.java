package com.melmevia;

import com.android.volley.VolleyError;
import com.melmevia.json.JsonHelper;
import com.melmevia.model.ZhuceYanzheng;
import com.melmevia.util.StringResponseListener;

/**
 * Shows the server's message for the saved settings and closes the screen on "0".
 */
class UserInforSaveListener implements StringResponseListener {
	final UserInforActivity activity;

	UserInforSaveListener(UserInforActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Object response) {
		handleSave((String) response);
	}

	@Override
	public void onErrorResponse(VolleyError error) {
	}

	public void handleSave(String json) {
		ZhuceYanzheng result = JsonHelper.parseJson(activity, json, new ZhuceYanzheng());
		if (result != null) {
			activity.toast(result.getRespMsg());
			if ("0".equals(result.getRespCode())) {
				activity.finish();
			}
		}
	}
}
