package com.melmevia.fragment;

import android.widget.AbsListView;

class ZuixinScrollListener implements AbsListView.OnScrollListener {

	private final ZuixinFragment	fragment;

	ZuixinScrollListener(ZuixinFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Loads the next page once scrolling stops with the last row in view, e.g. row 19 of 20.
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// scrollState是当前滑动状态 0 is stop 1 is scrolling and touching
		// 2 is scrolling but finger is leave .

		if (scrollState == 0 && view.getLastVisiblePosition() == view.getCount() - 1) {

			fragment.loadPage(1);

		}

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

	}

}
