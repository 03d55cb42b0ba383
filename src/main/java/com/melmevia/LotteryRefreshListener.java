package com.melmevia;

class LotteryRefreshListener implements com.handmark.pulltorefresh.library.f.f_2 {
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
	public void a(com.handmark.pulltorefresh.library.f refreshView) {
		this.fragment.reloadPage(0);
	}

	@Override
	/**
	 * 加载更多
	 * 
	 * @param refreshView
	 *            刷新视图
	 */
	public void b(com.handmark.pulltorefresh.library.f refreshView) {
		this.fragment.reloadPage(1);
	}

}
