/*
 * Receives the Volley result of the update check: on success the response is cast to String and
 * passed to UpgradeManager.handleUpgradeResponse; on error a short toast asks the user to retry
 * the connection.
 */
package com.melmevia.util;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.VolleyError;

class UpgradeResponseListener implements StringResponseListener {

	private final Context context;

	UpgradeResponseListener(Context context) {
		this.context = context;
	}

	@Override
	public void onResponse(Object response) {
		// The cast assumes the request delivered a String body.
		dispatchUpgrade((String) response);
	}

	public void dispatchUpgrade(String response) {
		UpgradeManager.handleUpgradeResponse(response);
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		Toast.makeText(context, "网络连接失败，请重试！", Toast.LENGTH_SHORT).show();
	}

}
