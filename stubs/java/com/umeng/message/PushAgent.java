// Stands in for the umeng push SDK's PushAgent: no push service is reached; it keeps what the app sets.
package com.umeng.message;

import android.content.Context;

public class PushAgent {
	static PushAgent agent;
	public boolean enabled, mergeNotification = true;
	public UmengNotificationClickHandler clickHandler;
	public UmengMessageHandler messageHandler;

	public static synchronized PushAgent getInstance(Context context) {
		if (agent == null)
			agent = new PushAgent();
		return agent;
	}

	public void enable() {
		enabled = true;
	}

	public void onAppStart() {
	}

	public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
		clickHandler = handler;
	}

	public void setMessageHandler(UmengMessageHandler handler) {
		messageHandler = handler;
	}

	public void setMergeNotificaiton(boolean merge) {
		mergeNotification = merge;
	}
}
