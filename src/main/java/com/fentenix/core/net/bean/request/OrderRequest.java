package com.fentenix.core.net.bean.request;

import com.fentenix.core.net.api.ApiRequest;

/**
 * 下单(/c/pay).
 */
public class OrderRequest extends ApiRequest {

	public OrderRequest(int payType, String payInfo, String feeId, int minFeeTimes,
			int ignoreLast, String payText, String payParam) {
		put("PayType", payType);
		put("PayInfo", payInfo);
		put("FeeID", feeId);
		put("MinFeeTimes", minFeeTimes);
		put("IgnoreLast", ignoreLast);
		put("PayText", payText);
		put("PayParam", payParam);
	}
}
