/*
 * Keeps the logged-in and registered user in static fields, where null means none, and turns a
 * Volley error into a toast.
 */
package com.melmevia.constant;

import android.app.Activity;
import android.content.Context;

import com.android.volley.VolleyError;
import com.melmevia.api.VolleyErrorHelper;
import com.melmevia.model.LoginSuccess;
import com.melmevia.model.ZhuceSuccess;

public class UserSession {
	public static LoginSuccess loginUser = null;
	public static ZhuceSuccess registerUser = null;

	public static boolean isLoggedIn() {
		return loginUser != null;
	}

	public static boolean isRegistered() {
		return registerUser != null;
	}

	public static void handleError(Context context, VolleyError error,
			boolean shouldQuit) {
		VolleyErrorHelper helper = new VolleyErrorHelper(context, error);
		helper.showToast();
		// When shouldQuit is true, the context must be an Activity, or the cast throws
		// ClassCastException.
		if (shouldQuit) {
			((Activity) context).finish();
		}
	}

}
