// Stands in for the card-pay plugin's string helper.
package com.plugin.camera.util;

public class StringUtils {
	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}
}
