/*
 * Fills the Picturedetails image list from a JSON response: it parses the image list, hands it to
 * the activity's adapter and refreshes the view; if parsing fails or the code is not "0", it shows
 * a long error toast.
 */
package com.melmevia;

import com.android.volley.VolleyError;
import com.melmevia.json.JsonHelper;
import com.melmevia.model.GoodsImagelistEntity;
import com.melmevia.util.StringResponseListener;

class GoodsImageListListener implements StringResponseListener {

	final Picturedetails activity;

	GoodsImageListListener(Picturedetails activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Object object) {
		handleGoodsImageList((String) object);
	}

	@Override
	public void onErrorResponse(VolleyError arg0) {

	}

	public void handleGoodsImageList(String response) {
		GoodsImagelistEntity entity = (GoodsImagelistEntity) JsonHelper
				.parseJson(activity, response, new GoodsImagelistEntity());
		if (entity != null && "0".equals(entity.getRespCode())) {
			activity.adapter.setList(entity.getGolist());
			// setList alone does not redraw the list; notifying the adapter makes the new images
			// appear.
			activity.adapter.notifyDataSetChanged();
		} else {
			activity.longToast("对不起！数据异常！稍后再试！");
		}
	}

}
