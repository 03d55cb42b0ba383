package com.fentenix.util;

import java.security.MessageDigest;

public class HashUtil {

	// MD5, 小写十六进制
	public static String hash(String content) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(content.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			Logger.error(e.toString());
			return "";
		}
	}
}
