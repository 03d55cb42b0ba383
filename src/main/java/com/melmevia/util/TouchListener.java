package com.melmevia.util;

import android.view.MotionEvent;

/**
 * Callback for receiving a MotionEvent; implementers decide how to react.
 */
public interface TouchListener {
	public void onTouchEvent(MotionEvent ev);
}
