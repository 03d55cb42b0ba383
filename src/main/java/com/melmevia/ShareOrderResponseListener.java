/*
 * Sends the reply to a share-order post back to SaidanXQActivity. On success it shows a toast and
 * closes with result code 4; otherwise it shows a failure toast.
 */
package com.melmevia;

import android.content.Intent;

import com.android.volley.VolleyError;
import com.melmevia.json.JsonHelper;
import com.melmevia.model.SaidanXQ;
import com.melmevia.util.StringResponseListener;
import com.melmevia.util.ToastUtil;

class ShareOrderResponseListener implements StringResponseListener {

	final SaidanXQActivity activity;

	ShareOrderResponseListener(SaidanXQActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Object object) {
		handleShareOrderResponse((String) object);
	}

	@Override
	public void onErrorResponse(VolleyError arg0) {

	}

	public void handleShareOrderResponse(String response) {
		// A null response is ignored; a parsed reply that is not "0" counts as failure.
		if (response != null) {
			SaidanXQ saidanxq = (SaidanXQ)JsonHelper.parseJson(activity,
					response, new SaidanXQ());
			// getRespCode() is called directly, so a parsed reply with a null code would throw
			// here instead of showing the failure toast.
			if (saidanxq != null && saidanxq.getRespCode().equals("0")){
				ToastUtil.showToast(activity, "晒单成功！", 0);
				Intent intent = new Intent();
				// Result code 4 tells the opener that the share was posted, so it can refresh.
				activity.setResult(4, intent);
				activity.finish();
			}else{
				ToastUtil.showIconToast(activity, -1, "晒单失败！");
			}
		}
		
	}
}
