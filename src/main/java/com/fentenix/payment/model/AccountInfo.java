/*
 * Holds account data filled by parse from a server JSON object; each key is read only when
 * present, so an absent key leaves its field at its default. toJson yields no JSON, as it returns
 * null.
 */
package com.fentenix.payment.model;

import org.json.JSONException;
import org.json.JSONObject;

import com.fentenix.sdk.net.base.JsonBean;

public class AccountInfo extends JsonBean {
	public static final String CODE_A = "A";
	public static final String CODE_S = "S";
	public static final String CODE_W = "W";

	public String loginName;
	public int noPwdLimit; // 免密码支付
	public String accountId;
	public ResourceInfo[] resourceList;
	public RechargeType[] rechargeTypes;
	/**
	 * aStatus, status and tips have defaults, so when AStatus, Status or Tips is missing, callers
	 * get 0 or a non-null empty string.
	 */
	public int aStatus = 0;
	public String status = "";
	public String tips = "";

	@Override
	public JSONObject toJson(JSONObject json) throws JSONException {
		return null;
	}

	@Override
	public void parse(JSONObject json) throws JSONException {
		if (json != null) {
			if (json.has("LoginName")) {
				loginName = json.getString("LoginName");
			}

			if (json.has("AccountID")) {
				accountId = json.getString("AccountID");
			}

			// Nested lists go through JsonBean.parseArray, which is given the key and the parent
			// object rather than the array itself.
			if (json.has("ResrcList")) {
				resourceList = parseArray(ResourceInfo.class, "ResrcList",
						json);
			}

			if (json.has("RechrTypeList")) {

				rechargeTypes = parseArray(RechargeType.class,
						"RechrTypeList", json);
			}
			if (json.has("NoPwdLimit")) {
				noPwdLimit = json.getInt("NoPwdLimit");
			}

			if (json.has("AStatus")) {
				aStatus = json.getInt("AStatus");
			}

			if (json.has("Tips")) {
				tips = json.getString("Tips");
			}
			if (json.has("Status")) {
				status = json.getString("Status");
			}

		}
	}
}
