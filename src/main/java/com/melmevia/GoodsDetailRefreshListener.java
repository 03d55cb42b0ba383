/*
 * Pull-to-refresh listener that forwards both gestures to GoodsDetailActivity.requestGoodsPage,
 * with 0 for pull-down and 1 for pull-up. This keeps all paging and request logic inside the
 * activity.
 */
package com.melmevia;

class GoodsDetailRefreshListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2 {

	/**
	 * 引用外部类
	 */
	final GoodsDetailActivity activity;

	/**
	 * 构造方法
	 * 
	 * @param activity
	 */
	GoodsDetailRefreshListener(GoodsDetailActivity activity) {
		this.activity = activity;
	}

	/**
	 * 刷新回调，请求类型 0 的数据
	 */
	@Override
	public void onPullDownToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase refreshView) {
		this.activity.requestGoodsPage(0);
	}

	/**
	 * 刷新回调，请求类型 1 的数据
	 */
	@Override
	public void onPullUpToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase refreshView) {
		this.activity.requestGoodsPage(1);
	}

}
