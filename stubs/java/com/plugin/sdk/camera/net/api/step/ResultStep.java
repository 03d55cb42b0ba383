// Stands in for the card-pay plugin's result step: checks that the pay server's reply is a JSON object and passes it on.
package com.plugin.sdk.camera.net.api.step;

import org.json.JSONObject;

public class ResultStep {
	public String handle(String content) throws Exception {
		new JSONObject(content);
		return content;
	}
}
