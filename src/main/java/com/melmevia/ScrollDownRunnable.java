/*
 * Posts a message with what 0 to BaskSingleActivity's handler, a code that ScrollHandler uses to
 * scroll the list back.
 */
package com.melmevia;

import android.os.Message;

class ScrollDownRunnable implements Runnable {
	
	final BaskSingleActivity activity;
	
	ScrollDownRunnable(BaskSingleActivity act) {
		activity = act;
	}
	@Override
	public void run() {
		Message m = new Message();
		m.what = 0;
		activity.handler.sendMessage(m);
	}
}
