/*
 * Sets delayDone and then calls refreshIfReady; SuoxurenciResponseListener does the same after
 * setting dataLoaded.
 */
package com.melmevia.fragment;

class SuoxurenciAutoLoadRunnable implements Runnable {

	private final SuoxurenciFragment	fragment;

	SuoxurenciAutoLoadRunnable(SuoxurenciFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {

		fragment.delayDone = true;
		fragment.refreshIfReady();

	}
}
