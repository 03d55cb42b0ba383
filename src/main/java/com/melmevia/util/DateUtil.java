/*
 * Static helpers that convert between "yyyy-MM-dd HH:mm:ss" strings, epoch milliseconds, Unix
 * seconds and Chinese relative-time labels. Every method builds its own SimpleDateFormat, so no
 * formatter instance is shared between calls or threads. Parsing and formatting use the default
 * time zone.
 */
package com.melmevia.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {
	// keeps the last parsed value; parsing failures return 0
	private static long RegisterTime;

	public static long parseDateTime(String date) {
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			Date dt = dateFormat.parse(date);
			RegisterTime = dt.getTime();
			String unixTime = String.valueOf(RegisterTime);
			unixTime.substring(0, unixTime.length());
		} catch (ParseException e) {
			e.printStackTrace();
			return 0;
		}
		return RegisterTime;
	}

	// 转换为特定格式的时间
	public static String formatTime(long time, String pattern) {
		String result = null;
		// An invalid pattern throws from this constructor, which sits outside the try, so the
		// exception reaches the caller; a formatting failure returns null.
		SimpleDateFormat sdf = new SimpleDateFormat(pattern);
		try {
			Date date = new Date(time);
			result = sdf.format(date);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public static String formatUnixTime(String time) {
		// This fallback is returned when the input is null or not a number, because Long.valueOf
		// throws.
		String dates = "未知";
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		try {
			long unixTime = Long.valueOf(time);
			// The input is in seconds, so it is scaled to milliseconds: "1" becomes 1000 ms after
			// the epoch.
			Date date = new Date(unixTime * 1000);
			String datetime = formatter.format(date);
			dates = datetime;
		} catch (Exception e) {
		}
		return dates;
	}

	public static String formatRelativeTime(long intime) {
		// Both times are truncated to whole seconds. Traces: 90 s ago gives "1分钟前", 7200 s gives
		// "2小时前", 3 days gives "3天前". A future time makes secondsAgo negative, so it also lands in
		// "0秒前".
		long curSeconds = System.currentTimeMillis() / 1000;
		long seconds = intime / 1000;
		String time = null;
		long secondsAgo = curSeconds - seconds;
		if (secondsAgo / 60 < 60) {
			if (secondsAgo / 60 <= 0) {
				time = "0秒前";
			} else {
				time = String.valueOf(secondsAgo / 60) + "分钟前";
			}
		} else if (secondsAgo / 3600 < 24) {
			time = String.valueOf(secondsAgo / 3600) + "小时前";
		} else if (secondsAgo / 3600 / 24 < 10) {
			time = String.valueOf(secondsAgo / 3600 / 24) + "天前";
		} else {

			// Ten days or older shows only month and day, with no year.
			Date date = new Date(seconds * 1000);
			SimpleDateFormat format = new SimpleDateFormat("MM-dd");
			time = format.format(date);
		}
		return time;
	}

	private String formatTimeAgo(String inStr) {
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String timeAgo = null;
		// Null or blank input returns an empty string; a parse failure returns null.
		if (inStr == null || "".equals(inStr.trim())) {
			return "";
		}
		try {
			Date date = dateFormat.parse(inStr);
			// Despite its name, day holds elapsed seconds; for example, 3700 gives "1小时前".
			long day = (System.currentTimeMillis() - date.getTime()) / 1000;
			if (day / (3600 * 24) > 0)
				return day / (3600 * 24) + "天前";
			else if (day / (3600) > 0)
				return day / 3600 + "小时前";
			else if (day / 60 > 0)
				return day / 60 + "分钟前";
			else
				return "刚刚";
		} catch (android.net.ParseException e) {
			e.printStackTrace();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return timeAgo;
	}
}
