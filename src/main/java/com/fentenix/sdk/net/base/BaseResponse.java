package com.fentenix.sdk.net.base;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 聚合支付响应: 公共头 RetCode/ErrMsg 与响应同级, 数据在 Body 下由子类解析.
 */
public abstract class BaseResponse extends JsonBean {

	public static class Header {
		public int retCode = -1;
		public String errMsg = "";
	}

	private Header header = new Header();

	public Header getHeader() {
		return header;
	}

	@Override
	void read(JSONObject json) throws JSONException {
		header.retCode = json.optInt("RetCode", -1);
		header.errMsg = json.optString("ErrMsg", "");
		parse(json);
	}

	@Override
	public JSONObject toJson(JSONObject json) throws JSONException {
		return json;
	}
}
