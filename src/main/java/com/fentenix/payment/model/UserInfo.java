/*
 * Login session data parsed from JSON: user id, login name, a token and a voucher, each with an
 * expiry read as a long. All keys are optional, and toJson returns null.
 */
package com.fentenix.payment.model;

import org.json.JSONException;
import org.json.JSONObject;

import com.fentenix.sdk.net.base.JsonBean;

public class UserInfo extends JsonBean {
	public String userId;
	public long voucherExpire;
	public String loginName;
	public String token;
	public String voucher;
	public long tokenExpire;

	@Override
	public JSONObject toJson(JSONObject json) throws JSONException {
		return null;
	}

	@Override
	public void parse(JSONObject json) throws JSONException {
		if (json != null) {
			if (json.has("Token")) {
				token = json.getString("Token");
			}
			if (json.has("TExpire")) {
				// The expiries are kept as raw longs, exactly as sent; this class neither
				// interprets their unit nor compares them with the clock.
				tokenExpire = json.getLong("TExpire");
			}

			if (json.has("LoginName")) {
				loginName = json.getString("LoginName");
			}
			if (json.has("UserID")) {
				userId = json.getString("UserID");
			}
			if (json.has("Voucher")) {
				voucher = json.getString("Voucher");
			}
			if (json.has("VoExpire")) {
				voucherExpire = json.getLong("VoExpire");
			}
		}
	}

}
