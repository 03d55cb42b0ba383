/*
 * Handles the reply to submitting a phone verification code in ShouJiYZActivity. On code "0" it
 * opens BDZhuceActivity with the mobile number, qq_id, username and typ "5", then closes the
 * current screen. Code "2" toasts that the number is already registered and "1" that the code is
 * wrong. Any other code shows the server's message.
 */
package com.melmevia;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.melmevia.json.JsonHelper;
import com.melmevia.model.ZhuceYanzheng;
import com.melmevia.util.StringResponseListener;

class ShoujiYanzhengRegisterResponseListener implements StringResponseListener {
	final ShouJiYZActivity activity;

	ShoujiYanzhengRegisterResponseListener(ShouJiYZActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Object response) {
		handleRegisterResponse((String) response);
	}

	@Override
	public void onErrorResponse(VolleyError error) {
	}

	public void handleRegisterResponse(String json) {
		if (json != null) {
			ZhuceYanzheng zhuceYanzheng = JsonHelper.parseJson(activity, json,
					new ZhuceYanzheng());
			// A null parse result ends handling without any feedback.
			if (zhuceYanzheng == null) {
				return;
			}
			if (zhuceYanzheng != null && "0".equals(zhuceYanzheng.getRespCode())) {

				Intent intent = new Intent(activity,
						BDZhuceActivity.class);
				intent.putExtra("mobile", activity.mobile);
				intent.putExtra("qq_id", activity.qqId);
				intent.putExtra("typ", "5");
				intent.putExtra("username", activity.username);
				activity.startActivity(intent);
				activity.finish();
			} else if ("2".equals(zhuceYanzheng.getRespCode())) {
				Toast.makeText(activity, "该手机号已注册", Toast.LENGTH_SHORT)
						.show();
			} else if ("1".equals(zhuceYanzheng.getRespCode())) {
				Toast.makeText(activity, "验证码错误", Toast.LENGTH_SHORT)
						.show();
			} else {
				activity.toast(zhuceYanzheng.getRespMsg());
			}
		}
	}
}
