/*
 * Sets delayDone and then calls refreshIfReady; ZuixinResponseListener does the same after setting
 * dataLoaded.
 */
package com.melmevia.fragment;

class ZuixinAutoLoadRunnable implements Runnable {

	private final ZuixinFragment	fragment;

	ZuixinAutoLoadRunnable(ZuixinFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {

		fragment.delayDone = true;
		fragment.refreshIfReady();

	}
}
