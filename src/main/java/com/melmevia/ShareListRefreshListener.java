package com.melmevia;

class ShareListRefreshListener implements com.handmark.pulltorefresh.library.f.f_2 {

	final SaidanshareActivity activity;

	ShareListRefreshListener(SaidanshareActivity activity) {
		this.activity = activity;
	}

	/**
	 * Both callbacks go through loadPageByMode: a passes mode 0 and b passes mode 1.
	 */
	@Override
	public void a(com.handmark.pulltorefresh.library.f refreshView) {
		activity.loadPageByMode(0);
	}

	@Override
	public void b(com.handmark.pulltorefresh.library.f refreshView) {
		activity.loadPageByMode(1);
	}
}
