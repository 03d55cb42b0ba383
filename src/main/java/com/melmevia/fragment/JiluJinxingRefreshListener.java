/*
 * Maps pull-to-refresh gestures onto the fragment's changePage. A pull down passes 0 and a pull up
 * passes 1; changePage decides what each value does.
 */
package com.melmevia.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class JiluJinxingRefreshListener implements PullToRefreshBase.OnRefreshListener2 {

	private final JiluJinxingFragment	fragment;

	JiluJinxingRefreshListener(JiluJinxingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {

		fragment.changePage(0);

	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {

		fragment.changePage(1);

	}

}
