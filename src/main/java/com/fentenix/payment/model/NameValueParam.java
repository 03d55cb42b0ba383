/*
 * Name/value pair that round-trips through JSON under the keys ParamName and ParamValue: toJson
 * writes both into the given object, and parse reads back whichever are present.
 */
package com.fentenix.payment.model;

import org.json.JSONException;
import org.json.JSONObject;

import com.fentenix.sdk.net.base.JsonBean;

public class NameValueParam extends JsonBean {

	public String paramName;
	public String paramValue;
	
	public NameValueParam() {
	}

	public NameValueParam(String paramName, String paramValue) {
		this.paramName = paramName;
		this.paramValue = paramValue;
	}

	@Override
	public JSONObject toJson(JSONObject json) throws JSONException {
		// With a null target nothing is written and null is returned; a null field makes
		// JSONObject.put remove that key instead of storing it.
		if(json != null){
			json.put("ParamName", paramName);
			json.put("ParamValue", paramValue);
		}
		return json;
	}

	@Override
	public void parse(JSONObject json) throws JSONException {
		if (json != null) {

			if (json.has("ParamName")) {
				paramName = json.getString("ParamName");
			}
			if (json.has("ParamValue")) {
				paramValue = json.getString("ParamValue");
			}

			// ParamName //参数名
			// ParamValue //参数值
		}
	}
}
