package com.melmevia;

import android.content.Intent;

import com.android.volley.VolleyError;
import com.melmevia.json.JsonHelper;
import com.melmevia.model.ZhuceYanzheng;
import com.melmevia.util.StringResponseListener;

/**
 * The code check of SignActivity (/User/Zhuce/yanzhen): "0" goes on to PassWordActivity with the
 * number, "2" means the number is registered already, "1" a wrong code.
 */
class SignVerifyListener implements StringResponseListener {
	final SignActivity activity;

	SignVerifyListener(SignActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Object response) {
		handleVerifyResponse((String) response);
	}

	@Override
	public void onErrorResponse(VolleyError error) {
	}

	public void handleVerifyResponse(String json) {
		ZhuceYanzheng result = JsonHelper.parseJson(activity, json, new ZhuceYanzheng());
		if (result == null) {
			return;
		}
		if ("0".equals(result.getRespCode())) {
			Intent intent = new Intent(activity, PassWordActivity.class);
			intent.putExtra("user_phone", activity.phone);
			activity.startActivity(intent);
			activity.finish();
		} else if ("2".equals(result.getRespCode())) {
			activity.toast("该手机号已注册");
		} else if ("1".equals(result.getRespCode())) {
			activity.toast("验证码错误");
		} else {
			activity.toast(result.getRespMsg());
		}
	}
}
