/*
 * Handles the reply after the user taps sign-in on QiandaoActivity. On success it shows the new
 * day count, locks the button in its signed state, shows a success toast and copies the new score
 * into the session user. Other codes show the server's message.
 */
package com.melmevia;

import android.view.View;

import com.android.volley.VolleyError;
import com.regou123.R;
import com.melmevia.constant.UserSession;
import com.melmevia.json.JsonHelper;
import com.melmevia.model.Sign;
import com.melmevia.model.SignData;
import com.melmevia.util.StringResponseListener;
import com.melmevia.util.ToastUtil;

class SignInSuccessListener implements StringResponseListener {

	final QiandaoActivity activity;

	SignInSuccessListener(QiandaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Object object) {
		handleSignInSuccess((String) object);
	}

	@Override
	public void onErrorResponse(VolleyError arg0) {

	}

	public void handleSignInSuccess(String response) {
		// A null response or a failed parse is ignored without feedback.
		if (response != null) {
			Sign sign = (Sign) JsonHelper.parseJson(activity, response,
					new Sign());
			if (sign != null) {
				if ("0".equals(sign.getRespCode())) {
					SignData datas = sign.getSign_data();
					String sign_in_days = datas.getSign_in_time();
					activity.signDaysText.setText(sign_in_days);
					// The button is disabled as well as restyled, which blocks a second sign-in in
					// the same session.
					activity.signButton.setEnabled(false);
					activity.signedTodayText.setVisibility(View.VISIBLE);
					activity.signButton.setBackgroundResource(R.drawable.bt_gray);
					activity.signButton.setText("已签到");

					ToastUtil.showIconToast(activity, R.drawable.prompt_ok,
							"签到成功！");
					// Requires UserSession.loginUser to be set; the screen must only be reachable
					// when logged in. The score in the reply replaces the stored one, so other
					// screens see the new total.
					UserSession.loginUser.getUser_data().setScore(
							datas.getScore());
				} else {
					activity.toast(sign.getRespMsg());
				}
			}
		}
	}

}
