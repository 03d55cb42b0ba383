/*
 * Fee description parsed from JSON into an id, a price, a type and a display tip, each read only
 * if its key is present; toJson returns null.
 */
package com.fentenix.payment.model;

import org.json.JSONException;
import org.json.JSONObject;

import com.fentenix.sdk.net.base.JsonBean;

public class FeeInfo extends JsonBean {
	public String feeId; // 支付计费id
	public int price;// 支付价格
	public String feeTip;// 生成价格的文字提示
	public int feeType;

	@Override
	public JSONObject toJson(JSONObject json) throws JSONException {
		return null;
	}

	@Override
	public void parse(JSONObject json) throws JSONException {
		if(json != null){
			if (json.has("FeeID")) {
				feeId = json.getString("FeeID");
			}
			if (json.has("FeeType")) {
				feeType = json.getInt("FeeType");
				
			}
			if (json.has("Price")) {
				// If Price cannot be read as a number, getInt throws JSONException out of parse,
				// so FeeTip is then not read.
				price = json.getInt("Price");
			}
			if (json.has("FeeTip")) {
				feeTip = json.getString("FeeTip");
			}
		}
	}

}
