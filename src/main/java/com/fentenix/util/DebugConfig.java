package com.fentenix.util;

public class DebugConfig {
	// 调试模式: 请求与响应不做AES加密
	public static boolean ON_DEBUG = false;
}
