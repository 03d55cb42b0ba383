/*
 * Handles the server's check of the code entered on ChangePassYZActivity. Code "0" opens
 * ChangePassActivity for a result, a failed parse or any other code shows a failure toast, and a
 * null body is ignored.
 */
package com.melmevia;

import android.content.Intent;

import com.android.volley.VolleyError;
import com.melmevia.json.JsonHelper;
import com.melmevia.model.ZhuceYanzheng;
import com.melmevia.util.StringResponseListener;

class VerifyCodeListener implements StringResponseListener {
	
	final ChangePassYZActivity activity;
	
	VerifyCodeListener(ChangePassYZActivity act) {
		activity = act;
	}
	
	@Override
	public void onErrorResponse(VolleyError error) {
		
	}

	@Override
	public void onResponse(Object response) {
		handleVerifyResult((String) response);
	}
	
	public void handleVerifyResult(String json) {
		if (json != null) {
			ZhuceYanzheng result = JsonHelper.parseJson(activity, json,
					new ZhuceYanzheng());
			if (result != null && "0".equals(result.getRespCode())) {
				// 验证成功！
				Intent i = new Intent(activity, ChangePassActivity.class);
				// Request code 0 is used; the "phone" and "pws" extras that ChangePassListener
				// sets come back to this activity.
				activity.startActivityForResult(i, 0);
			} else {
				activity.toast("验证失败！");
			}
		}
	}

}
