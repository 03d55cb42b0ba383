/*
 * Routes JijiangFragment's pull gestures to reloadPage, with pull-down passing 0 and pull-up
 * passing 1. Page counting and requests stay in the fragment.
 */
package com.melmevia;

class LotteryRefreshListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2 {
	/**
	 * 引用外部类
	 */
	final JijiangFragment fragment;

	/**
	 * 构造方法
	 * 
	 * @param fragment
	 */
	LotteryRefreshListener(JijiangFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	/**
	 * 刷新列表
	 * 
	 * @param refreshView
	 *            刷新视图
	 */
	public void onPullDownToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase refreshView) {
		this.fragment.reloadPage(0);
	}

	@Override
	/**
	 * 加载更多
	 * 
	 * @param refreshView
	 *            刷新视图
	 */
	public void onPullUpToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase refreshView) {
		this.fragment.reloadPage(1);
	}

}
