package com.melmevia.util;

import android.content.Context;

import java.security.MessageDigest;

/**
 * dp to px, lenient number parsing (empty or bad text gives 0) and the MD5 request sign.
 */
public class DensityUtil {

	public static int dpToPx(Context context, float dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int dipToPx(Context context, float dp) { return dpToPx(context, dp); }

	public static int dip2px(Context context, float dp) { return dpToPx(context, dp); }

	public static int dp2px(Context context, float dp) { return dpToPx(context, dp); }

	private static double parse(String s) {
		try {
			return Double.parseDouble(s.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	public static int toInt(String s) { return (int) parse(s); }

	public static int parseInt(String s) { return toInt(s); }

	public static int parseId(String s) { return toInt(s); }

	public static int parseNumber(String s) { return toInt(s); }

	public static int parseVersion(String s) { return toInt(s); }

	public static long parseLong(String s) { return (long) parse(s); }

	public static float parseFloat(String s) { return (float) parse(s); }

	public static float toFloat(String s) { return parseFloat(s); }

	public static float parseAmount(String s) { return parseFloat(s); }

	public static boolean isEmail(String s) {
		return s != null && s.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
	}

	/** MD5 of the UTF-8 bytes as lowercase hex. */
	public static String hash(String s) {
		StringBuilder sb = new StringBuilder();
		try {
			for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8")))
				sb.append(String.format("%02x", b & 0xff));
		} catch (Exception e) {
		}
		return sb.toString();
	}
}
