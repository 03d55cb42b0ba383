/*
 * Finishes ChangePassActivity once the server accepts a password change. handleChangePassResult
 * parses the reply into ZhuceYanzheng and acts only on code "0".
 */
package com.melmevia;

import android.content.Intent;

import com.android.volley.VolleyError;
import com.melmevia.json.JsonHelper;
import com.melmevia.model.ZhuceYanzheng;
import com.melmevia.util.StringResponseListener;

class ChangePassListener implements StringResponseListener {
	final ChangePassActivity activity;
	
	ChangePassListener(ChangePassActivity act) {
		activity = act;
	}

	@Override
	public void onResponse(Object response) {
		handleChangePassResult((String) response);
		
	}

	@Override
	public void onErrorResponse(VolleyError error) {
	}
	
	public void handleChangePassResult(String json) {
		if (json != null) {
			ZhuceYanzheng result = JsonHelper.parseJson(activity, json,
					new ZhuceYanzheng());
			// A null body, a failed parse or any other code leaves the screen as it is.
			if (result != null && "0".equals(result.getRespCode())) {
				//修改密码成功
				Intent i = new Intent();
				// The phone and the confirmed new password go back to the caller as extras "phone"
				// and "pws", under activity.resultCode.
				i.putExtra("phone", activity.mobile);
				i.putExtra("pws", activity.confirmEdit.getText().toString());
				activity.setResult(activity.resultCode, i);
				activity.finish();
			}
		}
		
	}

}
