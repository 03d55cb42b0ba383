/*
 * Parses an account detail reply into a ZhanghuMX and merges its account list into the adapter, or
 * toasts when the list is empty. Parsed responses and errors both end by setting dataLoaded and
 * calling refreshIfReady.
 */
package com.melmevia.fragment;

import com.android.volley.VolleyError;
import com.melmevia.model.ZhanghuMX;
import com.melmevia.json.JsonHelper;
import com.melmevia.util.StringResponseListener;

import java.util.ArrayList;

class YueResponseListener implements StringResponseListener {

	private final YueFragment	fragment;

	YueResponseListener(YueFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(Object response) {
		handleAccountResponse((String) response);
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		if (fragment.page > 1)
			fragment.page--;

		fragment.dataLoaded = true;

		fragment.refreshIfReady();
	}

	public void handleAccountResponse(String response) {
		// A null response returns before dataLoaded is set or refreshIfReady is called.
		if (response == null)
			return;

		ZhanghuMX loadData = (ZhanghuMX) JsonHelper.parseJson(fragment.getActivity(), response, new ZhanghuMX());

		if (loadData != null) {
			ArrayList tdatas = loadData.getAccount_list();
			// Unlike a failed request, an empty list leaves page unchanged.
			if (tdatas == null || tdatas.size() <= 0) {
				if (fragment.adapter.b().size() > 0)
					fragment.showLongToast("已经加载全部数据！");
				else {
					fragment.showLongToast(loadData.getRespMsg());
				}
			} else {
				// later pages are appended after the items already shown
				if (fragment.page != 1)
					tdatas.addAll(0, fragment.adapter.b());

				fragment.adapter.a(loadData.getAccount_list());
				fragment.adapter.notifyDataSetChanged();
			}
		}
		fragment.dataLoaded = true;

		fragment.refreshIfReady();

	}
}
