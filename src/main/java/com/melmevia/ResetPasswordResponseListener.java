/*
 * Handles the server reply to a password reset. On success it returns the phone and the new
 * password to the caller with ResetPassword.resetCode and closes. Other codes show the server's
 * message.
 */
package com.melmevia;

import android.content.Intent;

import com.android.volley.VolleyError;
import com.melmevia.json.JsonHelper;
import com.melmevia.model.ZhuceYanzheng;
import com.melmevia.util.StringResponseListener;
import com.melmevia.util.ToastUtil;

class ResetPasswordResponseListener implements StringResponseListener {

	final ResetPassword activity;

	ResetPasswordResponseListener(ResetPassword activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Object object) {
		handleResetResponse((String) object);
	}

	@Override
	public void onErrorResponse(VolleyError error) {

	}

	public void handleResetResponse(String response) {
		// A null response or a failed parse is ignored without feedback.
		if (response != null) {
			ZhuceYanzheng zhuce_yanzheng = JsonHelper.parseJson(activity, response,
					new ZhuceYanzheng());
			if (zhuce_yanzheng == null) {
				return;
			}
			// The server's message is shown as a long toast for every parsed reply, whether it
			// succeeded or not.
			activity.longToast(zhuce_yanzheng.getRespMsg());
			if ("0".equals(zhuce_yanzheng.getRespCode())) {
				Intent intent = new Intent();
				// The extras use the keys "phone" and "pws", which the receiving screen must read
				// by the same names. The password comes from the confirm field as it is now.
				intent.putExtra("phone", activity.userPhone);
				intent.putExtra("pws", activity.confirmEdit.getText().toString());
				activity.setResult(ResetPassword.resetCode, intent);
				activity.finish();
			} else {
				// On failure the same message is also shown as a short toast, after the long one
				// above.
				ToastUtil.showShortToast(activity,
						zhuce_yanzheng.getRespMsg());
			}
		}
	}
}
