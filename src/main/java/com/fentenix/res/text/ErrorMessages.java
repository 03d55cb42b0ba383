package com.fentenix.res.text;

import android.content.Context;

/**
 * SDK的提示文字以键读取; 文字本身不在此处, 返回所给的键.
 */
public class ErrorMessages {

	public static String getString(Context context, String key) {
		return key;
	}
}
