/*
 * Fills the home page from the full home-data reply and shows the error panel when the request
 * fails. On response code "0" it hides the error panel and gives each section of index_data to its
 * adapter: the activity wheel, banner pager, prompts, latest draws, popular items and bask
 * entries. The latest-draw countdown timers are cancelled and cleared before new data is set. Both
 * the error path and the reply path end the pull-to-refresh animation.
 */
package com.melmevia;

import android.view.View;

import com.android.volley.VolleyError;
import com.melmevia.adater.BannerAdater;
import com.melmevia.adater.LotteryGridAdapter;
import com.melmevia.adater.PromptAdapter;
import com.melmevia.api.VolleyErrorHelper;
import com.melmevia.json.JsonHelper;
import com.melmevia.model.HomeBannerEntity;
import com.melmevia.model.HomeEntity;
import com.melmevia.model.HuoDongEntity;
import com.melmevia.model.LotteryEntity;
import com.melmevia.util.StringResponseListener;

import java.util.ArrayList;
import java.util.Iterator;

class ShouyeHomeResponseListener implements StringResponseListener {
	final ShouyeFragment fragment;

	ShouyeHomeResponseListener(ShouyeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		VolleyErrorHelper helper = new VolleyErrorHelper(fragment, error);
		String message = helper.getMessage();
		fragment.errTitle.setText(message);
		fragment.errLayout.setVisibility(View.VISIBLE);
		fragment.refreshScrollView.onRefreshComplete();
		// Stops any running countdown so it does not keep ticking behind the error panel.
		if (fragment.lotteryAdapter != null
				&& fragment.lotteryAdapter.currentTimer != null) {
			fragment.lotteryAdapter.currentTimer.cancel();
		}
	}

	@Override
	public void onResponse(Object response) {
		applyHomeData((String) response);
	}

	public void applyHomeData(String json) {
		HomeEntity homeEntity = JsonHelper.parseJson(fragment, json,
				new HomeEntity());
		if (null != homeEntity) {
			// A code other than "0" leaves the current content as it is and only ends the refresh.
			if (homeEntity.getRespCode().equals("0")) {
				fragment.errLayout.setVisibility(View.GONE);
				fragment.refreshScrollView.setVisibility(View.VISIBLE);
				ArrayList<HuoDongEntity> huodong = homeEntity.getIndex_data()
						.getHuodong();// 活动专盘
				// A missing or empty activity list keeps the wheel's previous data.
				if (null != huodong && huodong.size() > 0) {
					fragment.zhuanpanAdapter.setData(huodong);
					fragment.zhuanpanAdapter.notifyDataSetChanged();
				}
				// 广告轮播
				ArrayList<HomeBannerEntity> bannerEntities = homeEntity
						.getIndex_data().getFlash();
				// A new BannerAdater is built for each reply; ShouyePageChangeListener reads its
				// items to place the indicator.
				fragment.bannerAdapter = new BannerAdater(
						fragment.getSupportFragmentManager(), bannerEntities);
				fragment.bannerPager.setAdapter(fragment.bannerAdapter);
				// The indicator is shown only for two or more banners, e.g. one banner leaves its
				// visibility unchanged.
				if (bannerEntities.size() > 1) {
					fragment.bannerView
							.setAccordingnumber(bannerEntities.size());
					fragment.bannerView.setVisibility(View.VISIBLE);
				}

				fragment.promptList = homeEntity.getIndex_data()
						.getHomePrompt();
				// The prompt adapter is created on the first reply and reused afterwards.
				if (fragment.promptAdapter != null) {
					fragment.promptAdapter.setData(fragment.promptList);
					fragment.promptAdapter.notifyDataSetChanged();
				} else {
					fragment.promptAdapter = new PromptAdapter(fragment,
							fragment.promptList);
					fragment.promptListView
							.setAdapter(fragment.promptAdapter);
				}
				// 最新揭晓
				fragment.lotteryAdapter.timerFlags.clear();
				// Each held timer is cancelled before the map is cleared, so countdowns for the
				// old list stop ticking.
				Iterator<LotteryEntity> iterator = fragment.lotteryAdapter.timers
						.keySet().iterator();
				while (iterator.hasNext()) {
					LotteryEntity lottery = (LotteryEntity) iterator.next();
					LotteryGridAdapter.CountDownTimerItem timerItem = fragment.lotteryAdapter.timers
							.get(lottery);
					if (null != timerItem) {
						timerItem.cancel();
					}
				}
				fragment.lotteryAdapter.timers.clear();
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
		} else {
			// Reached when parsing returns null: a data-error title is shown and the content is
			// hidden.
			fragment.errTitle.setText("数据异常！");
			fragment.errLayout.setVisibility(View.VISIBLE);
			fragment.refreshScrollView.setVisibility(View.GONE);
		}
		fragment.refreshScrollView.onRefreshComplete();
	}
}
