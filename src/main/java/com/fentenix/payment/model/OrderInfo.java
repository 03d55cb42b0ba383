/*
 * Order details parsed from a server JSON object, including one nested fee object and a list of
 * allowed payment types; toJson returns null.
 */
package com.fentenix.payment.model;

import org.json.JSONException;
import org.json.JSONObject;

import com.fentenix.sdk.net.base.JsonBean;

public class OrderInfo extends JsonBean {
	public String transId;
	public String cpName;
	public String appName;
	public String waresName;
	public String serviceNo;
	public FeeInfo feeInfo;
	public RechargeType[] payTypes;

	@Override
	public JSONObject toJson(JSONObject json) throws JSONException {
		return null;
	}

	@Override
	public void parse(JSONObject json) throws JSONException {
		if (json != null) {
			// TransID String //交易号
			// CpName String // cp名称
			// AppName String // 应用名称
			// WaresName String // 商品名称
			// ServiceNo String // 客服电话（可选）
			// FeeinfoList: JSONObject
			// PaytypeList: JSONObjectArray
			transId = json.getString("TransID");
			// These reads, and the TransID read above, have no has check, so a missing key makes
			// getString throw JSONException out of parse and leaves the remaining fields unset.
			cpName = json.getString("CpName");
			appName = json.getString("AppName");
			waresName = json.getString("WaresName");
			if (json.has("ServiceNo")) {

				serviceNo = json.getString("ServiceNo");
			}

			// FeeinfoList holds a single object, not an array, and it fills one FeeInfo.
			if (json.has("FeeinfoList")) {
				feeInfo = parseObject(FeeInfo.class,
						json.getJSONObject("FeeinfoList"));
			}

			if (json.has("PaytypeList")) {
				payTypes = parseArray(RechargeType.class,
						"PaytypeList", json);
			}
		}
	}
}
