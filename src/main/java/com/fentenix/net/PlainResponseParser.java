/*
 * Parses an unsigned reply as JSON after the first '#', returning an empty object instead of null
 * on empty or malformed input.
 */
package com.fentenix.net;

import android.text.TextUtils;

import com.fentenix.core.net.api.ResponseParser;

import org.json.JSONException;
import org.json.JSONObject;

public class PlainResponseParser implements ResponseParser {

	public PlainResponseParser() {
	}

	@Override
	public JSONObject parse(String response) {
		JSONObject data = null;
		if (!TextUtils.isEmpty(response)) {
			try {
				// With no '#' this gives -1, so the whole string is parsed.
				int sep = response.indexOf("#");
				response = response.substring(sep+1);
				data = new JSONObject(response);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		if (data == null) {
			data = new JSONObject();
		}
		return data;
	}
}
