package com.fentenix.utils;

import android.util.Base64;

public class CryptoUtils {

	// Base64, AccountCache.loadAccounts 按此格式解码
	public static String encode(String content) {
		return Base64.encodeToString(content.getBytes(), Base64.NO_WRAP);
	}
}
