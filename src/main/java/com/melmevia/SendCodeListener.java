/*
 * Handles the reply to ChangePassYZActivity's SMS-code request. Only a non-null body parsed to
 * code "0" acts: it starts countDownTimer and enables nextButton and smsEdit so the code can be
 * entered.
 */
package com.melmevia;

import com.android.volley.VolleyError;
import com.melmevia.json.JsonHelper;
import com.melmevia.model.ZhuceYanzheng;
import com.melmevia.util.StringResponseListener;

class SendCodeListener implements StringResponseListener {
	
	final ChangePassYZActivity activity;
	
	SendCodeListener(ChangePassYZActivity act) {
		activity = act;
	}
	
	@Override
	public void onErrorResponse(VolleyError error) {
		
	}

	@Override
	public void onResponse(Object response) {
		handleCodeSent((String) response);
	}
	
	public void handleCodeSent(String json) {
		if (json != null) {
			ZhuceYanzheng result = JsonHelper.parseJson(activity, json,
					new ZhuceYanzheng());
			// Any other result leaves the timer stopped and the inputs as they were.
			if (result != null && "0".equals(result.getRespCode())) {
				//发送成功！
				activity.countDownTimer.start();
				activity.nextButton.setEnabled(true);
				activity.smsEdit.setEnabled(true);
			}
		}
	}

}
