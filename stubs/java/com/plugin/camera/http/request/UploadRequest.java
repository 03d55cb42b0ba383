// Stands in for the card-pay plugin's upload request: posts its files and parameters as multipart/form-data to the URL the
// pay page gives, with the pay's server session as its cookie.
package com.plugin.camera.http.request;

import java.io.DataOutputStream;
import java.io.File;
import java.net.HttpURLConnection;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import com.plugin.sdk.camera.net.core.PayState;
import com.plugin.sdk.camera.net.request.PayRequest;

public class UploadRequest extends PayRequest {
	private final String url;
	private final Map<String, File> files = new LinkedHashMap<String, File>();

	public UploadRequest(String url) {
		this.url = url;
	}

	public PayState getHttpContext() {
		return getState();
	}

	public void addFile(String name, File file) {
		files.put(name, file);
	}

	public void addParam(String key, String value) {
		form.put(key, value);
	}

	@Override
	public String getUrl() {
		return url;
	}

	@Override
	public void send(HttpURLConnection conn) throws Exception {
		String boundary = "----brinetec" + getToken();
		conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
		DataOutputStream out = new DataOutputStream(conn.getOutputStream());
		for (Map.Entry<String, String> e : form.entrySet()) {
			out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey() + "\"\r\n\r\n"
					+ e.getValue() + "\r\n").getBytes("utf-8"));
		}
		for (Map.Entry<String, File> e : files.entrySet()) {
			out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey() + "\"; filename=\""
					+ e.getValue().getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("utf-8"));
			out.write(Files.readAllBytes(e.getValue().toPath()));
			out.write("\r\n".getBytes("utf-8"));
		}
		out.write(("--" + boundary + "--\r\n").getBytes("utf-8"));
		out.close();
	}
}
