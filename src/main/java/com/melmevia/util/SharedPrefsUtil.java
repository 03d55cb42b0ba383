/*
 * Static wrappers that read and write typed values in private SharedPreferences files named by
 * xmlName. Every save uses commit, which writes to disk synchronously before returning. Every read
 * returns a fixed default when the key is missing: 0 for numbers, "" for strings and false for
 * booleans. Each call looks up the preferences object again.
 */
package com.melmevia.util;

import android.content.Context;

/**
 * 共享参数存储工具类
 */
public final class SharedPrefsUtil {

	/**
	 * 存入int型数据
	 */
	public static void saveInt(Context context ,String xmlName,String name, int i){
		// commit's boolean success result is discarded, so a failed write goes unreported.
		context.getSharedPreferences(xmlName, Context.MODE_PRIVATE).edit().putInt(name, i).commit();
	}

	/**
	 * 读取int型数据
	 */
	public static int getInt2(Context context ,String xmlName,String name){
		// A missing key reads as 0, which cannot be told apart from a stored 0; a key stored under
		// another type throws ClassCastException.
		return context.getSharedPreferences(xmlName, Context.MODE_PRIVATE).getInt(name, 0);
	}

	/**
	 * 存入string型数据
	 */
	public static void saveString(Context context ,String xmlName,String name, String s){
		context.getSharedPreferences(xmlName, Context.MODE_PRIVATE).edit().putString(name, s).commit();
	}

	/**
	 * 读取string型数据
	 */
	public static String getString2(Context context ,String xmlName,String name){
		// The default is "" rather than null, so an absent key looks the same as an empty string.
		return context.getSharedPreferences(xmlName, Context.MODE_PRIVATE).getString(name, "");
	}

	/**
	 * 存入Boolean型数据
	 */
	public static void saveBoolean(Context context ,String xmlName,String name, boolean b){
		context.getSharedPreferences(xmlName, Context.MODE_PRIVATE).edit().putBoolean(name, b).commit();
	}

	/**
	 * 读取Boolean型数据
	 */
	public static boolean getBoolean2(Context context ,String xmlName,String name){
		return context.getSharedPreferences(xmlName, Context.MODE_PRIVATE).getBoolean(name, false);
	}

	/**
	 * 存入float型数据
	 */
	public static void saveFloat(Context context ,String xmlName,String name, float f){
		context.getSharedPreferences(xmlName, Context.MODE_PRIVATE).edit().putFloat(name, f).commit();
	}

	/**
	 * 读取float型数据
	 */
	public static float getFloat2(Context context ,String xmlName,String name){
		// The float and long readers also default to 0 for missing keys.
		return context.getSharedPreferences(xmlName, Context.MODE_PRIVATE).getFloat(name, 0);
	}

	/**
	 * 存入long型数据
	 */
	public static void saveLong(Context context ,String xmlName,String name, long f){
		context.getSharedPreferences(xmlName, Context.MODE_PRIVATE).edit().putLong(name, f).commit();
	}


	/**
	 * 读取long型数据
	 */
	public static long getLong2(Context context ,String xmlName,String name){
		return context.getSharedPreferences(xmlName, Context.MODE_PRIVATE).getLong(name, 0);
	}
}
