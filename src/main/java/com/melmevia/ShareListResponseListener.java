/*
 * Fills SaidanshareActivity's share list from a paged response. Page 1 replaces the list, and
 * later pages are appended after the items already shown. The refresh spinner is stopped after
 * every reply and every network error.
 */
package com.melmevia;

import com.android.volley.VolleyError;
import com.melmevia.json.JsonHelper;
import com.melmevia.model.BaskSingleEntity;
import com.melmevia.model.GoodsBaskSingleEntity;
import com.melmevia.util.StringResponseListener;

import java.util.ArrayList;
import java.util.List;

class ShareListResponseListener implements StringResponseListener {

	final SaidanshareActivity activity;

	ShareListResponseListener(SaidanshareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Object object) {
		handleShareListResponse((String)object);
	}

	@Override
	public void onErrorResponse(VolleyError arg0) {
		// Without this, a failed request would leave the pull-to-refresh spinner running.
		activity.shareListView.onRefreshComplete();
	}

	public void handleShareListResponse(String response) {
		GoodsBaskSingleEntity goodsBaskSingleEntity = (GoodsBaskSingleEntity) JsonHelper
				.parseJson(activity, response,
						new GoodsBaskSingleEntity());
		if (goodsBaskSingleEntity != null && goodsBaskSingleEntity.getRespCode().equals("0")) {
			ArrayList<BaskSingleEntity> datas = new ArrayList<BaskSingleEntity>();
			datas = goodsBaskSingleEntity.getSd_data();
			if (datas != null && datas.size() > 0) {
				// Relies on activity.page already holding the page number this reply is for.
				if (activity.page != 1) {
					// 先加入已有的列表数据，然后显示列表
					List<BaskSingleEntity> oldData = activity.shareAdapter.getList();
					// The old items go in at index 0, so they stay on top and the new page
					// follows. For example, 10 shown plus 10 new gives 20, with the new ones last.
					datas.addAll(0, oldData);
				}
				activity.shareAdapter.setList(datas);
				activity.shareAdapter.notifyDataSetChanged();
			} else {
				// 滑动到底部显示加载结果
				if (activity.page != 1) {
					activity.longToast("已经加载全部数据！");
				}
			}
		} else {
			// A failed parse or a non-"0" code closes the whole screen, not only the list.
			activity.longToast("对不起！数据异常！稍后再试！");
			activity.finish();
		}
		// This runs on every path, including after finish(), so the refresh spinner always stops.
		activity.shareListView.onRefreshComplete();
	
	}
}
