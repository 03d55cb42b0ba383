// Stands in for the card-pay plugin's pay result request: posts its request data, order id, token and state parameters
// (a JSON array "params") as a form to the pay server's /plugin/query.
package com.plugin.sdk.camera.net.request;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;

import com.plugin.sdk.camera.config.Config2;
import com.plugin.sdk.camera.net.core.PayState;

public class PayRequest {
	protected final Map<String, String> form = new LinkedHashMap<String, String>();
	protected String path = "/plugin/query";
	private final String token = UUID.randomUUID().toString();
	private final PayState state = new PayState(token);

	public void setReqData(String reqData) {
		form.put("reqData", reqData);
	}

	public void setOrderId(String orderId) {
		form.put("orderId", orderId);
	}

	public PayState getState() {
		return state;
	}

	public String getToken() {
		return token;
	}

	public String getUrl() {
		return Config2.getServer() + path;
	}

	public void send(HttpURLConnection conn) throws Exception {
		form.put("token", token);
		form.put("params", new JSONArray(state.params).toString());
		StringBuilder body = new StringBuilder();
		for (Map.Entry<String, String> e : form.entrySet()) {
			if (e.getValue() != null) {
				body.append(body.length() == 0 ? "" : "&").append(e.getKey()).append('=')
						.append(URLEncoder.encode(e.getValue(), "utf-8"));
			}
		}
		conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
		OutputStream out = conn.getOutputStream();
		out.write(body.toString().getBytes("utf-8"));
		out.close();
	}
}
