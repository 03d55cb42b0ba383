package com.fentenix.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class AppConfig {
	public static String sdkName = "fentenix";
	public static String sdkVersion = "1.0";
	public static String channel = "";
	// 宿主应用的版本名, DeviceInfoHelper.init 时读取
	public static String appVersion = "";
	private static boolean cacheInSdcard = false;

	public static boolean isCacheInSdcard() {
		return cacheInSdcard;
	}

	public static boolean isNetworkAvailable(Context context) {
		if (context == null) {
			return false;
		}
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
