/*
 * Static wrappers that create a new Gson per call to parse a JSON string into a Class or a
 * reflective Type; the two Type methods behave the same.
 */
package com.melmevia.util;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public final class JsonUtil {

	public static <T> T  fromJson(String json, Class<T> clazz){
		return new Gson().fromJson(json, clazz);
	}

	public static <T> T fromJsonWithType(String json, Type type){
		return new Gson().fromJson(json, type);
	}
	public static <T> T fromJsonGeneric(String json, Type type){
		return new Gson().fromJson(json, type);
	}
	private JsonUtil(){
		
	}

}
