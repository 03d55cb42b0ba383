package com.melmevia;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.melmevia.json.JsonHelper;
import com.melmevia.model.ZhuceYanzheng;
import com.melmevia.util.StringResponseListener;

/**
 * Handles the reply to a phone verification for a WeChat-linked sign-up in ShouJiYZActivity. On
 * code "0" it opens BDZhuceActivity with the mobile number, wx_id, nickname and typ "6", then
 * closes the current screen. Code "2" toasts that the number is already registered and "1" that
 * the code is wrong. Any other code shows the server's message.
 */
class ShoujiYanzhengWeixinResponseListener implements StringResponseListener {
	final ShouJiYZActivity activity;

	ShoujiYanzhengWeixinResponseListener(ShouJiYZActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Object response) {
		handleWeixinResponse((String) response);
	}

	@Override
	public void onErrorResponse(VolleyError error) {
	}

	public void handleWeixinResponse(String json) {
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
				intent.putExtra("wx_id", activity.wxId);
				intent.putExtra("typ", "6");
				intent.putExtra("nickname", activity.nickname);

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
