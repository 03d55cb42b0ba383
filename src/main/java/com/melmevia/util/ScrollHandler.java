/*
 * A Handler that, for each message from an AutoScrollTask, scrolls that task's ListView by one
 * pixel with zero duration on the handler's thread.
 */
package com.melmevia.util;

import android.os.Handler;
import android.os.Message;

class ScrollHandler extends Handler {

	final AutoScrollTask task;

	ScrollHandler(AutoScrollTask task) {
		this.task = task;
	}

	@Override
	public void handleMessage(Message msg) {
		task.listView.smoothScrollBy(1, 0);

	}
}
