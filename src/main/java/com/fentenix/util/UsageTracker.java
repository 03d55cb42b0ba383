package com.fentenix.util;

import com.fentenix.core.SessionHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 记录SDK内的使用事件, flush 时写入日志并清空.
 */
public class UsageTracker {
	private static final List<JSONObject> events = new ArrayList<JSONObject>();

	public static void startSession() {
		onEvent("session_start", null);
	}

	public static synchronized void onEvent(String name, Map params) {
		try {
			JSONObject event = new JSONObject();
			event.put("sessionId", SessionHolder.getSessionId());
			event.put("event", name);
			event.put("time", System.currentTimeMillis());
			if (params != null) {
				event.put("params", new JSONObject(params));
			}
			events.add(event);
		} catch (Exception e) {
			Logger.error(e.toString());
		}
	}

	public static synchronized void flush() {
		for (JSONObject event : events) {
			Logger.info("usage: " + event);
		}
		events.clear();
	}
}
