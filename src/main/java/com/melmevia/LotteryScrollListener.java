package com.melmevia;

import android.widget.AbsListView;

class LotteryScrollListener implements AbsListView.OnScrollListener {
	/**
	 * 引用外部类
	 */
	final JijiangFragment fragment;

	/**
	 * 构造方法
	 * 
	 * @param fragment
	 */
	LotteryScrollListener(JijiangFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	/**
	 * 滑动事件
	 * 
	 * @param view
	 *            列表视图
	 * @param scrollState
	 *            滑动状态
	 */
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if ((scrollState == 0) && (view.getLastVisiblePosition() == (view.getCount() - 1))) {
			this.fragment.reloadPage(1);
		}
	}

	@Override
	/**
	 * 滑动事件
	 * 
	 * @param view
	 *            列表视图
	 * @param firstVisibleItem
	 *            第一个可见的item位置
	 * @param visibleItemCount
	 *            可见的item数量
	 * @param totalItemCount
	 *            item总数量
	 */
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

}
