package com.fentenix.exception;

import org.json.JSONException;
import org.json.JSONObject;

public final class StatisticsEvent {
	private String sdkName;
	private String sdkVersion;
	private String status;
	private String appId;
	private String deviceType;
	private String channel;

	public StatisticsEvent(String sdkName, String sdkVersion, String status, String appId,
			String deviceType, String channel) {
		this.sdkName = sdkName;
		this.sdkVersion = sdkVersion;
		this.status = status;
		this.appId = appId;
		this.deviceType = deviceType;
		this.channel = channel;
	}

	public final JSONObject toJson() throws JSONException {
		JSONObject o = new JSONObject();
		o.put("sdkName", sdkName);
		o.put("sdkVersion", sdkVersion);
		o.put("status", status);
		o.put("appId", appId);
		o.put("deviceType", deviceType);
		o.put("channel", channel);
		return o;
	}
}
