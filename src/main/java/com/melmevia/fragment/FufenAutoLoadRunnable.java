/*
 * Sets the fragment's isLoadingMore flag and only then calls finishRefreshIfDone, so that check
 * already sees the flag.
 */
package com.melmevia.fragment;

class FufenAutoLoadRunnable implements Runnable {

	private final FufenFragment	fragment;

	FufenAutoLoadRunnable(FufenFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.isLoadingMore = true;
		fragment.finishRefreshIfDone();
	}
}
