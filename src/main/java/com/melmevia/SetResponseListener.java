/*
 * Passes the settings screen's update check response to SetActivity.showUpdateHint, and shows a
 * retry toast on a network failure.
 */
package com.melmevia;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.melmevia.util.StringResponseListener;

class SetResponseListener implements StringResponseListener {

	final SetActivity activity;

	SetResponseListener(SetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Object object) {
		handleSetResponse((String)object);
	}

	@Override
	public void onErrorResponse(VolleyError arg0) {
		Toast.makeText(activity, "网络连接失败，请重试！", Toast.LENGTH_SHORT).show();
	}

	public void handleSetResponse(String response) {
		// The raw response string is handed over unparsed; showUpdateHint must interpret it.
		activity.showUpdateHint(response);
	}
}
