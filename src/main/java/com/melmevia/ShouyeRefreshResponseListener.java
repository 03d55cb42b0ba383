/*
 * Applies a pull-down refresh reply to the home page. On response code "0" it hides the error
 * panel and reloads the latest draws, popular items and bask entries, while banners, prompts and
 * the activity wheel stay as they were. Unlike the full home load, it does not touch lottery
 * timers, and a failed request changes nothing.
 */
package com.melmevia;

import android.view.View;

import com.android.volley.VolleyError;
import com.melmevia.json.JsonHelper;
import com.melmevia.model.HomeEntity;
import com.melmevia.util.StringResponseListener;

class ShouyeRefreshResponseListener implements StringResponseListener {
	final ShouyeFragment fragment;

	ShouyeRefreshResponseListener(ShouyeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
	}

	@Override
	public void onResponse(Object response) {
		applyRefreshData((String) response);
	}


	public void applyRefreshData(String json) {
		HomeEntity homeEntity = JsonHelper.parseJson(fragment, json,
				new HomeEntity());
		// A null parse or a code other than "0" keeps the current content and only ends the
		// refresh.
		if (null != homeEntity) {
			if (homeEntity.getRespCode().equals("0")) {
				fragment.errLayout.setVisibility(View.GONE);
				fragment.refreshScrollView.setVisibility(View.VISIBLE);
				fragment.lotteryAdapter.setData(homeEntity.getIndex_data()
						.getZuixin());
				fragment.lotteryAdapter.notifyDataSetChanged();
				// 人气推荐
				fragment.recommendedAdapter.setData(homeEntity.getIndex_data()
						.getRenqi());
				fragment.recommendedAdapter.notifyDataSetChanged();
				// 晒单
				fragment.baskSingleAdapter.setData(homeEntity.getIndex_data()
						.getShaidan());
				fragment.baskSingleAdapter.notifyDataSetChanged();
			}
		}
		fragment.refreshScrollView.onRefreshComplete();
	}
}
