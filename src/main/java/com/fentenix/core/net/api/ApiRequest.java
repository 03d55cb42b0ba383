package com.fentenix.core.net.api;

import com.fentenix.DeviceInfoHelper;
import com.fentenix.pay.crypto.HybridEncryptor;
import com.fentenix.pay.crypto.KeyConfig;
import com.fentenix.payment.model.DeviceInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 聚合支付请求: 公共头(AppID, UserID, TInfo)加 Body, 经 HybridEncryptor 加密后以 JSON 发送.
 */
public class ApiRequest {
	protected JSONObject body = new JSONObject();

	protected void put(String key, Object value) {
		try {
			body.put(key, value);
		} catch (JSONException e) {
		}
	}

	public String toRequestString() throws JSONException {
		DeviceInfoHelper helper = DeviceInfoHelper.getInstance();
		JSONObject json = new JSONObject();
		json.put("AppID", helper.appId);
		json.put("UserID", helper.userId);
		new DeviceInfo().toJson(json);
		json.put("Body", body);
		JSONObject req = new JSONObject(new HybridEncryptor().encrypt(json.toString()));
		req.put(KeyConfig.KEY_SEQ_KEY, KeyConfig.getInstance().getPaddedKeySeq(3));
		return req.toString();
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + body;
	}
}
