/*
 * Moves BaskSingleActivity's list in response to messages: what 1 scrolls forward by arg1, and
 * what 0 reverses that scroll.
 */
package com.melmevia;

import android.os.Handler;
import android.os.Message;

import com.melmevia.util.DensityUtil;

class ScrollHandler extends Handler {
	
	final BaskSingleActivity activity;
	
	ScrollHandler(BaskSingleActivity act) {
		activity = act;
	}
	/**
	 * Keeps the last forward distance so that a later what-0 message scrolls back by the same
	 * amount.
	 */
	private int scrollDistance;
	
	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			int[] locs = new int[2];
			activity.allCommentsText.getLocationOnScreen(locs);
			// If screenHeight is 1920 and 59dp comes to 177px, the trigger is 1743, and
			// allCommentsText above that row counts as an upward drag.
			int trigger = activity.screenHeight - DensityUtil.dp2px(activity, 59);
			if (locs[1]<trigger) //往上拖动
			{
				scrollDistance = msg.arg1;
				activity.listView.smoothScrollBy(scrollDistance, 100);
				activity.isRequesting = true;
			} else { //往下拖动
				// Otherwise row 2 is pinned 45dp below the top of the list.
				activity.listView.setSelectionFromTop(2,DensityUtil.dp2px(activity, 45));
			}
		} else if (msg.what == 0) {
			if (activity.isRequesting) {
				activity.listView.smoothScrollBy(-scrollDistance, 100);
				activity.isRequesting = false;
			}
			
		}
		super.handleMessage(msg);
	}
}
