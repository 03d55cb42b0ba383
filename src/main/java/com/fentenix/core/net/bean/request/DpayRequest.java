package com.fentenix.core.net.bean.request;

import com.fentenix.core.net.api.ApiRequest;

/**
 * 开始支付会话(/c/dpay).
 */
public class DpayRequest extends ApiRequest {

	public DpayRequest(String token, String cfgVersion, int payType) {
		put("Token", token);
		put("CfgVersion", cfgVersion);
		put("PayType", payType);
	}
}
