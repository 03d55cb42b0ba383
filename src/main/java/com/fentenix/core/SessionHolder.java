package com.fentenix.core;

import java.util.UUID;

public class SessionHolder {
	private static String sessionId;

	public static synchronized String getSessionId() {
		if (sessionId == null) {
			sessionId = UUID.randomUUID().toString();
		}
		return sessionId;
	}
}
