/*
 * Account binding entry parsed from JSON: an int type and an info string that arrives URL-encoded
 * and is decoded before it is stored.
 */
package com.fentenix.payment.model;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

import com.fentenix.sdk.net.base.JsonBean;

public class ResourceInfo extends JsonBean {
	public int resourceType;//= "ResrcType" //账户绑定类型
	public String resourceInfo;// = "ResrcInfo" //账户绑定信息

	@Override
	public JSONObject toJson(JSONObject json) throws JSONException {
		return null;
	}

	@Override
	public void parse(JSONObject json) throws JSONException {
		if (json != null) {
			if (json.has("ResrcType")) {
				
				resourceType = json.getInt("ResrcType");
			}
			if (json.has("ResrcInfo")) {
				String sInfo = json.getString("ResrcInfo");
				// An empty ResrcInfo leaves resourceInfo null. Otherwise it is decoded as UTF-8,
				// so "a%20b" and "a+b" both become "a b"; the one-argument decode, which uses the
				// platform default charset, runs only if UTF-8 is reported unsupported.
				if(!TextUtils.isEmpty(sInfo)){
					try {
						resourceInfo = URLDecoder.decode(sInfo, "UTF-8");
					} catch (UnsupportedEncodingException e) {
						resourceInfo = URLDecoder.decode(sInfo);
					}
				}
			}
		}
	}
}
