// Stands in for the card-pay plugin's resource helper: resource ids by name and type, and its shared preferences.
package com.plugin.sdk.camera.util;

import android.content.Context;

public class ResourceUtil {
	public static int getResourceId(Context context, String name, String type) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	public static String readPreference(Context context, String prefsName, String key) {
		return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getString(key, null);
	}

	public static void writePreference(Context context, String prefsName, String key, String value) {
		context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().putString(key, value).commit();
	}
}
