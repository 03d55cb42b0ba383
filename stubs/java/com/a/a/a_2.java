// Stands in for the multipart upload library's request (obfuscated com.a.a.a_2): a Volley POST that
// sends the text params and each part as multipart/form-data and delivers the reply as a String.
package com.a.a;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class a_2 extends Request<Object> {
	final String boundary = UUID.randomUUID().toString();
	final List<? extends com.a.a.a.a_2> parts;
	final Map<String, String> params;
	final b_2 listener;

	public a_2(String url, List<? extends com.a.a.a.a_2> parts, Map<String, String> params, b_2 listener) {
		super(Method.POST, url, listener);
		this.parts = parts;
		this.params = params;
		this.listener = listener;
	}

	@Override
	public String getBodyContentType() {
		return "multipart/form-data; boundary=" + boundary;
	}

	@Override
	public byte[] getBody() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			for (Map.Entry<String, String> e : params.entrySet())
				out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
						+ "\"\r\n\r\n" + e.getValue() + "\r\n").getBytes("UTF-8"));
			for (com.a.a.a.a_2 part : parts) {
				out.write(("--" + boundary + "\r\n").getBytes("UTF-8"));
				part.a(out);
				out.write("\r\n".getBytes("UTF-8"));
			}
			out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		return out.toByteArray();
	}

	@Override
	protected Response<Object> parseNetworkResponse(NetworkResponse response) {
		try {
			return Response.success((Object) new String(response.data,
					HttpHeaderParser.parseCharset(response.headers, "UTF-8")),
					HttpHeaderParser.parseCacheHeaders(response));
		} catch (IOException e) {
			return Response.error(new ParseError(e));
		}
	}

	@Override
	protected void deliverResponse(Object response) {
		listener.onResponse(response);
	}
}
