package com.fentenix.exception;

import org.json.JSONException;
import org.json.JSONObject;

public final class PackageStatistics {
	private String appName;
	private String packageName;
	private String versionCode;
	private String installTime;
	private String versionName;

	public PackageStatistics(String appName, String packageName, String versionCode,
			String installTime, String versionName) {
		this.appName = appName;
		this.packageName = packageName;
		this.versionCode = versionCode;
		this.installTime = installTime;
		this.versionName = versionName;
	}

	public final JSONObject toJson() throws JSONException {
		JSONObject o = new JSONObject();
		o.put("appName", appName);
		o.put("packageName", packageName);
		o.put("versionCode", versionCode);
		o.put("installTime", installTime);
		o.put("versionName", versionName);
		return o;
	}
}
