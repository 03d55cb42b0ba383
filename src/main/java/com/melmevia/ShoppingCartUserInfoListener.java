/*
 * Refreshes the logged-in user's experience, score and money from a user-info reply. The JSON is
 * parsed with Gson into LoginSuccess, and on response code "0" the three values in its uinfo are
 * copied onto UserSession.loginUser's user data. Any other code, and any failed request, leaves
 * the session unchanged.
 */
package com.melmevia;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.melmevia.constant.UserSession;
import com.melmevia.model.LoginSuccess;
import com.melmevia.util.StringResponseListener;

class ShoppingCartUserInfoListener implements StringResponseListener {
	final ShoppingcartFragment fragment;

	ShoppingCartUserInfoListener(ShoppingcartFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
	}

	@Override
	public void onResponse(Object response) {
		updateUserInfo((String) response);
	}

	public void updateUserInfo(String json) {
		LoginSuccess loginSuccess = new Gson().fromJson(json, LoginSuccess.class);
		if (loginSuccess != null) {
			if ("0".equals(loginSuccess.getRespCode())) {
				UserSession.loginUser.getUser_data().setJingyan(
						loginSuccess.getUinfo().getJingyan());
				UserSession.loginUser.getUser_data().setScore(
						loginSuccess.getUinfo().getScore());
				UserSession.loginUser.getUser_data().setMoney(
						loginSuccess.getUinfo().getMoney());
			}
		}
	}

}
