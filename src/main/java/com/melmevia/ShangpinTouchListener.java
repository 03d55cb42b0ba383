/*
 * Turns a vertical swipe on the view into a call to the fragment's applyClassificationState, by
 * comparing the Y of the press with the Y of the release.
 */
package com.melmevia;

import android.view.MotionEvent;
import android.view.View;

class ShangpinTouchListener implements View.OnTouchListener {
	final ShangpinFragment fragment;

	ShangpinTouchListener(ShangpinFragment fragment) {
		this.fragment = fragment;
	}

	// Y position of the last ACTION_DOWN, kept until the matching ACTION_UP
	private float onSwipeDownMin = 0;

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			event.getX();
			onSwipeDownMin = event.getY();
		}
		if (event.getAction() == MotionEvent.ACTION_UP) {
			event.getX();
			// A move of more than 50 pixels either way counts, e.g. down at 300 and up at 240
			// gives 60.
			if (Math.abs(onSwipeDownMin - event.getY()) > 50) {
				fragment.applyClassificationState();
			}
		}
		// Returning true consumes every event, so the view's own touch handling never runs.
		return true;
	}
}
