// Stands in for the umeng push SDK's UmengMessageHandler: builds the Notification of a push message.
// No push arrives here; a test delivers one through the handler that PushAgent keeps.
package com.umeng.message;

import android.app.Notification;
import android.content.Context;

import com.umeng.message.a.a_2;

public class UmengMessageHandler {
	public Notification getNotification(Context context, a_2 msg) {
		return new Notification.Builder(context).setSmallIcon(context.getApplicationInfo().icon)
				.setContentTitle(msg.title).setContentText(msg.text).setAutoCancel(true).build();
	}
}
