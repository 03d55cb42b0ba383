/*
 * Routes the reply to a QQ phone-binding request on BangDingActivity. The parsed reply is stored
 * in activity.result. Code "0" opens SetPSActivity, "1" opens ShouJiYZActivity, "2" toasts that
 * the number is already bound, and other codes do nothing.
 */
package com.melmevia;

import android.content.Intent;

import com.android.volley.VolleyError;
import com.melmevia.json.JsonHelper;
import com.melmevia.model.JisuanJieguo;
import com.melmevia.util.StringResponseListener;
import com.melmevia.util.ToastUtil;

class BindPhoneQQListener implements StringResponseListener {
	
	final BangDingActivity activity;
	
	BindPhoneQQListener(BangDingActivity act) {
		activity = act;
	}
	
	@Override
	public void onResponse(Object response) {
		handleBindQQ((String) response);
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		
	}
	
	public void handleBindQQ(String json) {

		activity.result = JsonHelper.parseJson(activity, json,
				new JisuanJieguo());

		if (activity.result != null) {

			if ("0".equals(activity.result.getRespCode())) {

				// Only this branch reloads activity.mobile from the input field before passing it
				// on.
				activity.mobile = activity.mobileEdit
						.getText().toString();

				Intent loginIntent = new Intent(
						activity, SetPSActivity.class);
				loginIntent.putExtra("mobile",
						activity.mobile);
				loginIntent.putExtra("qq_id",
						activity.qqId);
				// typ "5" goes with qq_id here, where the Wx listener sends "6" with wx_id.
				loginIntent.putExtra("typ", "5");
				activity.startActivity(loginIntent);
				activity.finish();

			} else if ("1".equals(activity.result
					.getRespCode())) {

				// This branch forwards activity.mobile as it already stood, together with
				// username.
				Intent intent = new Intent(activity,
						ShouJiYZActivity.class);
				intent.putExtra("mobile",
						activity.mobile);
				intent.putExtra("qq_id",
						activity.qqId);
				intent.putExtra("typ",
						"5");
				intent.putExtra("username", activity.username);
				activity.startActivity(intent);

				activity.finish();

			} else if ("2".equals(activity.result
					.getRespCode())) {

				ToastUtil.showShortToast(activity,
						"此号码已绑定过!");

			}

		} else {
			// A failed parse gives a failure toast and leaves the activity open.
			ToastUtil.showShortToast(activity, "获取失败!");
		}
		
	}
}
