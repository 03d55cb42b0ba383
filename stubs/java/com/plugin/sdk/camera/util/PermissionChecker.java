// Stands in for the card-pay plugin's permission checks: SMS permissions and a mounted SD card.
package com.plugin.sdk.camera.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;

public class PermissionChecker {
	public static boolean canReceiveSms(Context context) {
		return context.checkCallingOrSelfPermission(Manifest.permission.RECEIVE_SMS) == PackageManager.PERMISSION_GRANTED;
	}

	public static boolean canObserveSms(Context context) {
		return context.checkCallingOrSelfPermission(Manifest.permission.READ_SMS) == PackageManager.PERMISSION_GRANTED;
	}

	public static boolean hasSdCard() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}
}
