// Stands in for the umeng share SDK's PlatformConfig: the platform keys are not used.
package com.umeng.socialize;

public class PlatformConfig {
	public static void setWeixin(String id, String secret) {
	}

	public static void setSinaWeibo(String key, String secret) {
	}

	public static void setQQZone(String id, String key) {
	}

	public static void setYixin(String key) {
	}

	public static void setTwitter(String key, String secret) {
	}

	public static void setAlipay(String id) {
	}

	public static void setLaiwang(String id, String secret) {
	}

	public static void setPinterest(String id) {
	}
}
