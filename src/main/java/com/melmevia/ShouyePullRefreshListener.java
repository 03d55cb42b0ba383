/*
 * Reloads home data when the scroll view is pulled down, by sending a GET to the home endpoint
 * with fragment.refreshData as the response listener. Pulling up does nothing.
 */
package com.melmevia;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.melmevia.api.HttpRequester;

class ShouyePullRefreshListener implements PullToRefreshBase.OnRefreshListener2<ScrollView> {
	final ShouyeFragment fragment;

	ShouyePullRefreshListener(ShouyeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
		HttpRequester requester = new HttpRequester();
		requester.get(fragment, "http://app.shop.example/Index/Shouye",
				fragment.refreshData, false, "加载中", false);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {

	}

}
