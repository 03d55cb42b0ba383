package com.melmevia;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Ends the splash: MSG_MAIN (1) opens the main screen, MSG_GUIDE (0) the guide.
 */
class WelcomeMessageHandler extends Handler {
	final WelcomeActivity activity;

	WelcomeMessageHandler(WelcomeActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.openMain();
			break;
		case 0:
			activity.openGuide();
			break;
		}
	}
}
