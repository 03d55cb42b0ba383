package com.melmevia.fragment;

import com.android.volley.VolleyError;
import com.melmevia.model.QiangbaoJilu;
import com.melmevia.json.JsonHelper;
import com.melmevia.util.StringResponseListener;

import java.util.ArrayList;

/**
 * Merges each page of records from the server into GetGoodsFragment's adapter.
 */
class GetGoodsResponseListener implements StringResponseListener {
	private final GetGoodsFragment	fragment;

	GetGoodsResponseListener(GetGoodsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(Object response) {
		handleGetGoodsResponse((String) response);
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// step back so the failed page is requested again
		if (fragment.pageNumber > 1)
			fragment.pageNumber--;
		fragment.listView.onRefreshComplete();
	}

	public void handleGetGoodsResponse(String response) {

		// A null response returns here, before the listView.onRefreshComplete() call at the end.
		if (response == null)
			return;

		QiangbaoJilu jls = (QiangbaoJilu) JsonHelper.parseJson(fragment.getActivity(), response, new QiangbaoJilu());

		// Only response code "0" changes the list; any other code leaves the shown items
		// untouched.
		if (jls != null && "0".equals(jls.getRespCode())) {
			ArrayList tdatas = jls.getRe_data();

			// An empty page toasts only when items are already shown; an empty first load stays
			// silent.
			if (tdatas == null || tdatas.size() <= 0) {
				if (fragment.adapter.b().size() > 0)
					fragment.showLongToast("已经加载全部数据！");

			} else {
				// later pages are appended after the items already shown
				if (fragment.pageNumber != 1) {
					// For example, 10 shown plus 10 new gives 20 items, old ones first; page 1
					// replaces the list.
					tdatas.addAll(0, fragment.adapter.b());
				}

				fragment.adapter.a(jls.getRe_data());
				fragment.adapter.notifyDataSetChanged();
			}
		} else if (fragment.pageNumber > 1) {
			// step back so the page that failed is requested again
			fragment.pageNumber--;
		}

		fragment.listView.onRefreshComplete();
	}
}
