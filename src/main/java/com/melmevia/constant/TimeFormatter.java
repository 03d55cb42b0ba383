/*
 * Formats millisecond durations as zero-padded clock strings.
 */
package com.melmevia.constant;

public class TimeFormatter {
	public static String formatMinuteSecond(long ms) {

		// The input is capped at one hour, so anything longer prints as "60:00:00".
		if (ms > 3600000)
			ms = 3600000;
		String duration;

		String minuteStr = ms / (60 * 1000) + "";
		if (minuteStr.length() < 2) {
			minuteStr = "0" + minuteStr;
		}
		long second = (ms % (60 * 1000)) / 1000;
		duration = minuteStr + ":";
		if (second < 10) {
			duration = duration + "0" + second;
		} else {
			duration = duration + second;
		}
		// The last field is hundredths of a second: 125430 ms gives 2 min, 5 s and 430/10 = 43,
		// which prints as "02:05:43".
		long millis = (ms % (60 * 1000)) % 1000;
		millis = millis / 10;
		duration = duration + ":";
		if (millis < 10) {
			duration = duration + "0" + millis;
		} else {
			duration = duration + millis;
		}
		return duration;
	}

	public static String formatHourMinuteSecond(long ms) {
		String duration;
		// There is no cap here, so hours can run past two digits; 3725000 ms prints as "01:02:05".
		String hourStr = ms / (60 * 60 * 1000) + "";
		if (hourStr.length() < 2) {
			hourStr = "0" + hourStr;
		}
		long minute = (ms % (60 * 60 * 1000)) / (60 * 1000);
		duration = hourStr + ":";
		if (minute < 10) {
			duration = duration + "0" + minute;
		} else {
			duration = duration + minute;
		}
		long second = ((ms % (60 * 60 * 1000)) % (60 * 1000)) / 1000;
		duration = duration + ":";
		if (second < 10) {
			duration = duration + "0" + second;
		} else {
			duration = duration + second;
		}

		return duration;
	}

}
