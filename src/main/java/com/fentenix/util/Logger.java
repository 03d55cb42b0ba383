package com.fentenix.util;

import android.util.Log;

public class Logger {
	private static final String TAG = "fentenix";

	public static void print(String msg) {
		Log.i(TAG, String.valueOf(msg));
	}

	public static void info(String msg) {
		Log.i(TAG, String.valueOf(msg));
	}

	public static void log(String msg) {
		Log.v(TAG, String.valueOf(msg));
	}

	public static void debug(String msg) {
		Log.d(TAG, String.valueOf(msg));
	}

	public static void error(String msg) {
		Log.e(TAG, String.valueOf(msg));
	}

	public static void trace(String tag, String method, String msg) {
		Log.v(TAG, tag + "." + method + ": " + msg);
	}
}
