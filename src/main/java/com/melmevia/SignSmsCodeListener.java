package com.melmevia;

import com.android.volley.VolleyError;
import com.melmevia.json.JsonHelper;
import com.melmevia.model.ZhuceYanzheng;
import com.melmevia.util.StringResponseListener;

/**
 * The SMS code request of SignActivity: "0" starts the resend countdown and unlocks submit.
 */
class SignSmsCodeListener implements StringResponseListener {
	final SignActivity activity;

	SignSmsCodeListener(SignActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Object response) {
		handleSendCodeResponse((String) response);
	}

	@Override
	public void onErrorResponse(VolleyError error) {
	}

	public void handleSendCodeResponse(String json) {
		ZhuceYanzheng result = JsonHelper.parseJson(activity, json, new ZhuceYanzheng());
		if (result != null) {
			if ("0".equals(result.getRespCode())) {
				activity.timer.start();
				activity.submitButton.setEnabled(true);
				activity.toast("验证码已发送！");
			} else {
				activity.toast(result.getRespMsg());
			}
		}
	}
}
