/*
 * Payment order result parsed from JSON into an order id, a payment parameter string and a channel
 * number, each set only when its key exists; toJson returns null.
 */
package com.fentenix.payment.model;

import org.json.JSONException;
import org.json.JSONObject;

import com.fentenix.sdk.net.base.JsonBean;

public class PayOrderInfo extends JsonBean {
	public String orderId;
	public String payParam;
	/**
	 * Boxed Integer, so it stays null rather than 0 when PayChannel is absent.
	 */
	public Integer payChannel;

	@Override
	public JSONObject toJson(JSONObject json) throws JSONException {
		return null;
	}

	@Override
	public void parse(JSONObject json) throws JSONException {
		if (json != null) {
			if (json.has("OrderID")) {
				orderId = json.getString("OrderID");
			}
			if (json.has("PayParam")) {
				payParam = json.getString("PayParam");
			}
			if (json.has("PayChannel")) {
				payChannel = json.getInt("PayChannel");
			}
		}
	}
}
