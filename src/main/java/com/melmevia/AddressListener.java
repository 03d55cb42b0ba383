/*
 * Shows the result of an address request on XuniDizhiActivity as a toast: onResponse casts the
 * body to a String and handleAddress parses it into a Dizhi.
 */
package com.melmevia;

import com.android.volley.VolleyError;
import com.melmevia.json.JsonHelper;
import com.melmevia.model.Dizhi;
import com.melmevia.util.StringResponseListener;
import com.melmevia.util.ToastUtil;

class AddressListener implements StringResponseListener {
	
	final XuniDizhiActivity activity;
	
	AddressListener(XuniDizhiActivity act) {
		activity = act;
	}
	@Override
	public void onResponse(Object response) {
		handleAddress((String) response);
	}

	@Override
	public void onErrorResponse(VolleyError error) {
	}

	public void handleAddress(String json) {
		Dizhi dizhi = JsonHelper.parseJson(activity, json, new Dizhi());
		
		// A null body or a failed parse shows nothing; otherwise respMsg is toasted whether the
		// code is "0" or anything else.
		if (json != null && dizhi != null) {
			if ("0".equals(dizhi.getRespCode())) {
				
				ToastUtil.showShortToast(activity, dizhi.getRespMsg());
			} else {
				ToastUtil.showShortToast(activity, dizhi.getRespMsg());
			}
		}
	}
}
