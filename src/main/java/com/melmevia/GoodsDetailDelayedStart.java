/*
 * Runnable that sets GoodsDetailActivity's listRefreshed flag and then calls finishRefreshIfReady;
 * the flag is set first so that call sees it.
 */
package com.melmevia;

class GoodsDetailDelayedStart implements Runnable {

	/**
	 * 引用外部类
	 */
	final GoodsDetailActivity activity;

	/**
	 * 构造方法
	 * 
	 * @param activity
	 */
	GoodsDetailDelayedStart(GoodsDetailActivity activity) {
		this.activity = activity;
	}

	/**
	 * 标记列表已刷新并尝试结束刷新
	 */
	@Override
	public void run() {
		this.activity.listRefreshed = true;
		this.activity.finishRefreshIfReady();
	}

}
