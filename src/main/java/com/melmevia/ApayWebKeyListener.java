/*
 * Lets the web page's key events pass through unhandled, so the view and activity keep their
 * default key behaviour.
 */
package com.melmevia;

import android.view.KeyEvent;
import android.view.View;

class ApayWebKeyListener implements View.OnKeyListener {

	final ApayWebActivity activity;

	ApayWebKeyListener(ApayWebActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(View arg0, int arg1, KeyEvent arg2) {
		return false;
	}
}
