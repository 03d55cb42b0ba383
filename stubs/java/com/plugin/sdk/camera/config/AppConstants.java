// Stands in for the card-pay plugin's constants: the files its photo and video screens write (set by Config2.prepare).
package com.plugin.sdk.camera.config;

public class AppConstants {
	public static String videoFilePath, photoTempPath, photoCompressPath;
}
