/*
 * Sets delayDone, then calls refreshIfReady, as YueResponseListener does after setting dataLoaded.
 */
package com.melmevia.fragment;

class YueAutoLoadRunnable implements Runnable {

	private final YueFragment	fragment;

	YueAutoLoadRunnable(YueFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {

		fragment.delayDone = true;
		fragment.refreshIfReady();

	}
}
