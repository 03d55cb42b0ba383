// Stands in for the card-pay plugin's request state: the token of its request, the parameters it sends and the server session.
package com.plugin.sdk.camera.net.core;

import java.util.ArrayList;
import java.util.List;

public class PayState {
	public final List<String> params = new ArrayList<String>();
	private final String token;
	private String session;

	public PayState(String token) {
		this.token = token;
	}

	public void addParam(String param) {
		params.add(param);
	}

	public String getToken() {
		return token;
	}

	public String getSession() {
		return session;
	}

	public void setSession(String session) {
		this.session = session;
	}
}
