/*
 * Handles the category list response for ShangpinFragment: it parses the JSON string and fills the
 * fragment's classification adapter, or shows a retry toast if parsing fails or the response code
 * is not "0".
 */
package com.melmevia;

import com.android.volley.VolleyError;
import com.melmevia.json.JsonHelper;
import com.melmevia.model.GoodsBaskSingleEntity;
import com.melmevia.util.StringResponseListener;

class CategoryResponseListener implements StringResponseListener {

	final ShangpinFragment fragment;

	CategoryResponseListener(ShangpinFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onErrorResponse(VolleyError arg0) {

	}

	@Override
	public void onResponse(Object object) {
		handleCategoryResponse((String)object);
	}

	public void handleCategoryResponse(String response) {
		GoodsBaskSingleEntity baskEntity = (GoodsBaskSingleEntity)JsonHelper
				.parseJson(fragment, response,
						new GoodsBaskSingleEntity());
		// Only a parsed entity with response code exactly "0" counts as success. A null entity,
		// meaning the parse failed, falls through to the toast.
		if (baskEntity != null && "0".equals(baskEntity.getRespCode())) {
			fragment.classificationAdapter.setList(baskEntity.getCate_date());
		} else {
			fragment.toast("数据异常稍后再试！");

		}
	}
}
