/*
 * Handles the reply to a request for an SMS verification code. On response code "0" it starts the
 * activity's countdown timer and enables the submit button and the SMS input, so the code can then
 * be entered. Any other parsed reply shows the server's message, and null input or a null parse
 * does nothing.
 */
package com.melmevia;

import com.android.volley.VolleyError;
import com.melmevia.json.JsonHelper;
import com.melmevia.model.ZhuceYanzheng;
import com.melmevia.util.StringResponseListener;

class ShoujiYanzhengSendResponseListener implements StringResponseListener {
	final ShouJiYZActivity activity;

	ShoujiYanzhengSendResponseListener(ShouJiYZActivity activity) {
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
		if (json != null) {
			ZhuceYanzheng zhuceYanzheng = JsonHelper.parseJson(activity, json,
					new ZhuceYanzheng());
			if (zhuceYanzheng != null && "0".equals(zhuceYanzheng.getRespCode())) {
				activity.countDownTimer.start();
				activity.submitButton.setEnabled(true);
				activity.smsEditText.setEnabled(true);
			} else if (zhuceYanzheng != null) {
				activity.toast(zhuceYanzheng.getRespMsg());
			}
		}
	}
}
