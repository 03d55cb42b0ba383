package com.fentenix.http;

import org.json.JSONObject;

/**
 * NetConnector 的请求回调: 解析出的响应或错误(RetCode, ErrMsg).
 */
public interface JsonCallback {
	public void onSuccess(JSONObject json);

	public void onError(JSONObject json);
}
