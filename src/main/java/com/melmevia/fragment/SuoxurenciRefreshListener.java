/*
 * Sends pull-to-refresh gestures to the fragment's loadPage, passing 0 on pull down and 1 on pull
 * up; loadPage decides what each value means.
 */
package com.melmevia.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class SuoxurenciRefreshListener implements PullToRefreshBase.OnRefreshListener2 {

	private final SuoxurenciFragment	fragment;

	SuoxurenciRefreshListener(SuoxurenciFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {

		fragment.loadPage(0);

	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {

		fragment.loadPage(1);

	}
}
