/*
 * Holds app-wide settings as mutable static fields: timeouts, delays, page size, feature flags,
 * and a version name that stays null unless assigned.
 */
package com.melmevia.constant;

public final class AppConfig {
	public static String apiKey = "YOUR_API_KEY";
	public static int requestCode = 1230;
	public static String sharedPrefName = "yiyunqiangbao";
	public static int connectTimeoutMillis = 1000;
	public static int pageSize = 56;
	public static int refreshDelayMillis = 1000;// 刷新延时毫秒;
	/**
	 * 300000 ms is five minutes.
	 */
	public static int cacheExpireMillis = 300000;
	public static long splashDelayMillis = 2000L;

	public static boolean debugMode = false;
	public static boolean enableLogs = true;

	public static boolean testMode = false;

	public static int defaultPosition = -1;
	public static String appVersionName;
}
