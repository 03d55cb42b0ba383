/*
 * Completes the password login on SetPSActivity. A successful response becomes the session user
 * and is saved to shared preferences. The activity then closes with result code 101, so the screen
 * that opened it can react. A wrong-password toast covers other codes.
 */
package com.melmevia;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.melmevia.constant.AppConfig;
import com.melmevia.constant.UserSession;
import com.melmevia.json.JsonHelper;
import com.melmevia.model.LoginSuccess;
import com.melmevia.util.SharedPrefsUtil;
import com.melmevia.util.StringResponseListener;

class LoginResponseListener implements StringResponseListener {

	final SetPSActivity activity;

	LoginResponseListener(SetPSActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Object object) {
		handleLoginResponse((String) object);
	}

	@Override
	public void onErrorResponse(VolleyError arg0) {

	}

	public void handleLoginResponse(String response) {
		if (response != null) {
			// A null parse result is ignored, and any non-"0" code is reported as a wrong password.
			LoginSuccess loginSuccess = JsonHelper.parseJson(activity, response,
					new LoginSuccess());
			if (loginSuccess != null) {
				if ("0".equals(loginSuccess.getRespCode())) {
					// The session user is set before the preference save, so the in-memory login
					// is in place even if writing the preference has no effect.
					UserSession.loginUser = loginSuccess;
					// 保存登录信息
					SharedPrefsUtil.saveString(activity,
							AppConfig.sharedPrefName, "login",
							loginSuccess.toString());
					Intent intent = new Intent();
					// Result code 101 tells the calling screen that the login succeeded; the empty
					// Intent carries no extra data.
					activity.setResult(101, intent);
					activity.finish();
				} else {
					Toast.makeText(activity, "您输入的密码错误!", Toast.LENGTH_SHORT)
							.show();
				}
			}
		}
	}

}
