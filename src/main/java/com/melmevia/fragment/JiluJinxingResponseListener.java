package com.melmevia.fragment;

import com.android.volley.VolleyError;
import com.melmevia.model.QiangbaoJilu;
import com.melmevia.json.JsonHelper;
import com.melmevia.util.StringResponseListener;

import java.util.ArrayList;

/**
 * Merges each page of records from the server into JiluJinxingFragment's adapter.
 */
class JiluJinxingResponseListener implements StringResponseListener {

	private final JiluJinxingFragment	fragment;

	JiluJinxingResponseListener(JiluJinxingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(Object response) {
		handleJiluJinxingResponse((String) response);

	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// step back so the failed page is requested again
		if (fragment.pageNo > 1)
			fragment.pageNo--;
		fragment.listView.onRefreshComplete();
	}

	public void handleJiluJinxingResponse(String response) {

		// A null response skips parsing but still reaches listView.onRefreshComplete() below.
		if (response != null) {
			QiangbaoJilu jls = (QiangbaoJilu) JsonHelper.parseJson(fragment.getActivity(), response,
					new QiangbaoJilu());

			// Only code "0" changes the list; any other code leaves it as shown.
			if (jls != null && "0".equals(jls.getRespCode())) {
				ArrayList tdatas = jls.getRe_data();

				// An empty page toasts only when items are already shown.
				if (tdatas == null || tdatas.size() <= 0) {
					if (fragment.adapter.b().size() > 0)
						fragment.showLongToast("已经加载全部数据！");

				} else {
					// later pages are appended after the items already shown
					if (fragment.pageNo != 1) {
						// For example, 10 shown plus 10 new gives 20 items, old ones first; page 1
						// replaces the list.
						tdatas.addAll(0, fragment.adapter.b());
					}

					fragment.adapter.a(jls.getRe_data());
					fragment.adapter.notifyDataSetChanged();
				}
			} else if (fragment.pageNo > 1) {
				// step back so the page that failed is requested again
				fragment.pageNo--;
			}
		}
		
		fragment.listView.onRefreshComplete();
	}
}
