/*
 * Posts a message with what 1 and the scroll distance in arg1 to BaskSingleActivity's handler, so
 * the list scrolls by that many pixels on the handler's thread.
 */
package com.melmevia;

import android.os.Message;

class ScrollUpRunnable implements Runnable {
	
	final BaskSingleActivity activity;
	private final int scrollDistance;
	
	ScrollUpRunnable(BaskSingleActivity act, int distance) {
		activity = act;
		scrollDistance = distance;
	}
	@Override
	public void run() {
		Message m = new Message();
		m.what = 1;
		m.arg1 = scrollDistance;
		activity.handler.sendMessage(m);
	}
}
