package com.melmevia.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Both pull directions reload the used red packets; the list has no pages.
 */
class HongbaoOffRefreshListener implements PullToRefreshBase.OnRefreshListener2 {

	private final HongbaoOffFragment	fragment;

	HongbaoOffRefreshListener(HongbaoOffFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		fragment.loadData();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		fragment.loadData();
	}

}
