package com.melmevia;

import com.android.volley.VolleyError;
import com.melmevia.api.ApiClient;
import com.melmevia.json.JsonHelper;
import com.melmevia.model.ZhuceYanzheng;
import com.melmevia.util.StringResponseListener;

/**
 * The avatar upload's reply: the server's message is shown; on "0" the user data is reloaded, so
 * the panel shows the picture the server now holds and its load skips the cached old one.
 */
class WodeHeadPhotoUploadListener implements StringResponseListener {
	final WodeFragment fragment;

	WodeHeadPhotoUploadListener(WodeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(Object response) {
		handleUpload((String) response);
	}

	@Override
	public void onErrorResponse(VolleyError error) {
	}

	public void handleUpload(String json) {
		ZhuceYanzheng result = (ZhuceYanzheng) JsonHelper.parseJson(fragment, json, new ZhuceYanzheng());
		if (result != null) {
			fragment.toast(result.getRespMsg());
			if ("0".equals(result.getRespCode())) {
				fragment.avatarLoaded = false;
				ApiClient.loadUserInfo(fragment, new WodeUserDataLoadListener(fragment));
			}
		}
	}
}
