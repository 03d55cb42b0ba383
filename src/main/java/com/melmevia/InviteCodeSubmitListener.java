package com.melmevia;

import com.android.volley.VolleyError;
import com.melmevia.json.JsonHelper;
import com.melmevia.model.ZhuceYanzheng;
import com.melmevia.util.StringResponseListener;

/**
 * Shows the server's message for the entered invite code and closes the screen on "0".
 */
class InviteCodeSubmitListener implements StringResponseListener {
	final TianxieyaoqingmaActivity activity;

	InviteCodeSubmitListener(TianxieyaoqingmaActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Object response) {
		handleSubmit((String) response);
	}

	@Override
	public void onErrorResponse(VolleyError error) {
	}

	public void handleSubmit(String json) {
		ZhuceYanzheng result = JsonHelper.parseJson(activity, json, new ZhuceYanzheng());
		if (result != null) {
			activity.toast(result.getRespMsg());
			if ("0".equals(result.getRespCode())) {
				activity.finish();
			}
		}
	}
}
