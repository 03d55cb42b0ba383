package com.fentenix.core.net.bean.request;

import com.fentenix.core.net.api.ApiRequest;

/**
 * 查询订单支付结果(/c/qr).
 */
public class QueryRequest extends ApiRequest {

	public QueryRequest(String orderId) {
		put("OrderID", orderId);
	}
}
