/*
 * Extracts the PayOrderInfo section from a reply's Body into a PayOrderInfo bean, returned by
 * getPayOrderInfo. The bean stays null when Body or the section is absent.
 */
package com.fentenix.payment.response;

import com.fentenix.util.Logger;
import com.fentenix.sdk.net.base.BaseResponse;
import com.fentenix.sdk.net.base.JsonBean;
import com.fentenix.payment.model.PayOrderInfo;

import org.json.JSONObject;

public class PayOrderInfoResponse extends BaseResponse {
	private final String TAG = PayOrderInfoResponse.class.getSimpleName();
	private PayOrderInfo payOrderInfo;

	public void setPayOrderInfo(PayOrderInfo payOrderInfo) {
		this.payOrderInfo = payOrderInfo;
	}

	@Override
	public void parse(JSONObject json) {
		if (json != null) {
			Logger.log("json :" + json.toString());
		}
		// The catch takes any Exception, not only JSONException, so a failure while building the
		// bean is printed and payOrderInfo stays unset.
		try {
			if (json != null && json.has("Body")) {
				JSONObject bodyOBJ = json.getJSONObject("Body");
				if (bodyOBJ.has("PayOrderInfo")) {
					setPayOrderInfo(JsonBean.parseObject(PayOrderInfo.class,
							bodyOBJ.getJSONObject("PayOrderInfo")));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public PayOrderInfo getPayOrderInfo() {
		return payOrderInfo;
	}
}
