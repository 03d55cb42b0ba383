package com.melmevia.util;

/** ImageDisplayHelper reaches app.net.NetworkUtils as CommonUtils.NetworkUtils. */
public class CommonUtils {
	public static class NetworkUtils extends app.net.NetworkUtils {
	}
}
