/*
 * A Volley StringRequest that always decodes the body as UTF-8, ignoring any charset header, and
 * keeps the response's cache headers for Volley's cache.
 */
package com.melmevia.util;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;

public class Utf8StringRequest extends StringRequest{

	public Utf8StringRequest(int method, String url,
			Response.Listener<String> listener, Response.ErrorListener errorListener) {
		super(method, url, listener, errorListener);
	}

	@Override
	protected Response<String> parseNetworkResponse(NetworkResponse response) {

		String parsed;
		try {
			parsed = new String(response.data, "utf-8");
		} catch (Exception | OutOfMemoryError e) {
			parsed = new String(response.data);
		}
		return Response.success(parsed,
				HttpHeaderParser.parseCacheHeaders(response));
	}
}
