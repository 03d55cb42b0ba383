/*
 * Forwards pull-to-refresh gestures to the fragment. A pull down calls requestPage(0) and a pull
 * up calls requestPage(1); requestPage decides what each value means.
 */
package com.melmevia.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class FufenRefreshListener implements PullToRefreshBase.OnRefreshListener2 {

	private final FufenFragment	fragment;

	FufenRefreshListener(FufenFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		fragment.requestPage(0);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		fragment.requestPage(1);
	}
}
