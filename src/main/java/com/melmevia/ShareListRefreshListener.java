/*
 * Maps the share list's pull gestures to SaidanshareActivity.loadPageByMode: pulling down uses
 * mode 0, and pulling up uses mode 1.
 */
package com.melmevia;

class ShareListRefreshListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2 {

	final SaidanshareActivity activity;

	ShareListRefreshListener(SaidanshareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase refreshView) {
		// Mode 0 is the pull-down refresh; how it changes the page is decided by loadPageByMode.
		activity.loadPageByMode(0);
	}

	@Override
	public void onPullUpToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase refreshView) {
		activity.loadPageByMode(1);
	}
}
