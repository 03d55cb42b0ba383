package com.fentenix.sdk.net.base;

import com.fentenix.util.Logger;

import java.lang.reflect.Array;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 协议数据对象: toJson 写出, parse 读入.
 */
public abstract class JsonBean {

	public abstract JSONObject toJson(JSONObject json) throws JSONException;

	public abstract void parse(JSONObject json) throws JSONException;

	void read(JSONObject json) throws JSONException {
		parse(json);
	}

	/**
	 * 新建 cls 的实例并从 json 读入; json 为 null 或解析失败时返回 null.
	 */
	public static <T extends JsonBean> T parseObject(Class<T> cls, JSONObject json) {
		if (json == null) {
			return null;
		}
		try {
			T bean = cls.newInstance();
			bean.read(json);
			return bean;
		} catch (Exception e) {
			Logger.error(cls.getSimpleName() + " parse error: " + e);
			return null;
		}
	}

	public static <T extends JsonBean> T[] parseArray(Class<T> cls, String key, JSONObject json)
			throws JSONException {
		JSONArray array = json.getJSONArray(key);
		T[] result = (T[]) Array.newInstance(cls, array.length());
		for (int i = 0; i < array.length(); i++) {
			result[i] = parseObject(cls, array.getJSONObject(i));
		}
		return result;
	}
}
