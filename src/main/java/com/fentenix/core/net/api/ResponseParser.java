package com.fentenix.core.net.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 把响应中的 data 字段解析为 JSON.
 */
public interface ResponseParser {
	public JSONObject parse(String response) throws JSONException;
}
