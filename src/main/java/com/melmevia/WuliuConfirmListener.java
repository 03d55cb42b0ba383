package com.melmevia;

import com.android.volley.VolleyError;
import com.melmevia.json.JsonHelper;
import com.melmevia.model.ZhuceYanzheng;
import com.melmevia.util.StringResponseListener;

/**
 * The confirm-receipt reply: the server's message is shown, and on "0" the button is disabled,
 * since the goods now count as received.
 */
class WuliuConfirmListener implements StringResponseListener {
	final WuliuActivity activity;

	WuliuConfirmListener(WuliuActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Object response) {
		handleConfirm((String) response);
	}

	@Override
	public void onErrorResponse(VolleyError error) {
	}

	public void handleConfirm(String json) {
		ZhuceYanzheng result = (ZhuceYanzheng) JsonHelper.parseJson(activity, json, new ZhuceYanzheng());
		if (result != null) {
			activity.toast(result.getRespMsg());
			if ("0".equals(result.getRespCode())) {
				activity.confirmButton.setEnabled(false);
			}
		}
	}
}
