/*
 * Loads search hot words for ShangpinFragment: it parses the response, stores the words on the
 * fragment and rebuilds its flow tags. Bad data shows a retry toast.
 */
package com.melmevia;

import com.android.volley.VolleyError;
import com.melmevia.json.JsonHelper;
import com.melmevia.model.Hotso;
import com.melmevia.util.StringResponseListener;

class HotWordResponseListener implements StringResponseListener {

	final ShangpinFragment fragment;

	HotWordResponseListener(ShangpinFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onErrorResponse(VolleyError arg0) {

	}

	@Override
	public void onResponse(Object object) {
		handleHotWordResponse((String)object);
	}

	public void handleHotWordResponse(String response) {
		Hotso hotso = (Hotso)JsonHelper.parseJson(fragment,
				response, new Hotso());
		if (hotso != null && "0".equals(hotso.getRespCode())) {
			// The words must be stored before initFlowTags runs, since that method builds the tags
			// from fragment.categoryNames.
			fragment.categoryNames = hotso.getWord();
			fragment.initFlowTags();
		} else {
			fragment.toast("数据异常稍后再试！");

		}
	}
}
