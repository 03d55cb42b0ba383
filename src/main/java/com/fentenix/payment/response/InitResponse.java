/*
 * Parses the initialization reply. Under Body it may find a payment order, the user session and
 * the client configuration, and each is turned into its bean through JsonBean.parseObject. A
 * missing section leaves its field null. A JSONException is printed and swallowed, so fields
 * filled before it remain set.
 */
package com.fentenix.payment.response;

import com.fentenix.util.Logger;
import com.fentenix.sdk.net.base.BaseResponse;
import com.fentenix.sdk.net.base.JsonBean;
import com.fentenix.payment.model.ClientConfig;
import com.fentenix.payment.model.PayOrderInfo;
import com.fentenix.payment.model.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class InitResponse extends BaseResponse {
	private final String TAG = InitResponse.class.getSimpleName();
	public PayOrderInfo payOrderInfo;
	public ClientConfig clientConfig;
	public UserInfo userInfo;

	@Override
	public void parse(JSONObject json) {
		if (json != null && json.has("Body")) {
			try {
				JSONObject bodyObj = json.getJSONObject("Body");
				// only the field names are logged, the body carries the user's token and voucher
				Logger.log("body :" + bodyObj.names());
				if (bodyObj != null) {
					if (bodyObj.has("PayOrderInfo")) {
						payOrderInfo = JsonBean.parseObject(PayOrderInfo.class,
								bodyObj.getJSONObject("PayOrderInfo"));
					}

					if (bodyObj.has("User")) {
						userInfo = JsonBean.parseObject(UserInfo.class,
								bodyObj.getJSONObject("User"));
					}

					// The three sections do not depend on each other. Their order matters only
					// when one throws, because the sections after it are then skipped.
					if (bodyObj.has("ClientCfg")) {
						clientConfig = JsonBean.parseObject(ClientConfig.class,
								bodyObj.getJSONObject("ClientCfg"));
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	public ClientConfig getClientConfig() {
		return clientConfig;
	}

	public UserInfo getUserInfo() {
		return userInfo;
	}

	public PayOrderInfo getPayOrderInfo() {
		return payOrderInfo;
	}
}
