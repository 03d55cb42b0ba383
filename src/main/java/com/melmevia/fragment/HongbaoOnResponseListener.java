/*
 * Parses a red packet reply into a Hongbao and keeps only entries whose status equals a fixed
 * string, the inverse of HongbaoOffResponseListener's filter, before passing them to adapter.a and
 * redrawing. Any respCode other than "0" only shows the server's message.
 */
package com.melmevia.fragment;

import com.android.volley.VolleyError;
import com.melmevia.model.Hongbao;
import com.melmevia.model.HongbaoEntity;
import com.melmevia.json.JsonHelper;
import com.melmevia.util.StringResponseListener;

class HongbaoOnResponseListener implements StringResponseListener {

	private final HonbaoOnFragment	fragment;

	HongbaoOnResponseListener(HonbaoOnFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(Object response) {
		handleHongbaoOnResponse((String) response);

	}

	public void handleHongbaoOnResponse(String response) {

		// A null response returns here, before the listView.onRefreshComplete() call at the end.
		if (response == null)
			return;

		Hongbao hongbao = (Hongbao) JsonHelper.parseJson(fragment.getActivity(), response, new Hongbao());

		if (hongbao != null) {
			if ("0".equals(hongbao.getRespCode())) {
				// keep only the red packets that are still unused
				for (int i = hongbao.getHongbao().size() - 1; i >= 0; i--) {
					// Removing from the highest index down keeps the indices still to visit valid.
					// With entries at 0, 1 and 2, deleting 2 leaves 0 and 1 where they were.
					if (!((HongbaoEntity) hongbao.getHongbao().get(i)).getStatus().equals("未使用")) {
						hongbao.getHongbao().remove(i);
					}
				}

				fragment.adapter.a(hongbao.getHongbao());
				fragment.adapter.notifyDataSetChanged();
			} else {
				fragment.showLongToast(hongbao.getRespMsg());
			}
		}

		fragment.listView.onRefreshComplete();
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// Errors only stop the refresh indicator.
		fragment.listView.onRefreshComplete();
	}

}
