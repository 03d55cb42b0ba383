/*
 * Parses an account-query reply whose payload sits under Body. It takes pay result data from
 * PayOrderInfo, plus order details, account details and recharge types, into fields read through
 * getters. Each section is optional. A JSONException is printed and swallowed, so fields parsed
 * before the failure keep their values and later ones stay null or 0.
 */
package com.fentenix.payment.response;

import com.fentenix.sdk.net.base.BaseResponse;
import com.fentenix.sdk.net.base.JsonBean;
import com.fentenix.payment.model.AccountInfo;
import com.fentenix.payment.model.OrderInfo;
import com.fentenix.payment.model.RechargeType;
import com.fentenix.payment.model.ResourceInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountQueryResponse extends BaseResponse {

	ResourceInfo[] resourceList;
	String appRespSign;
	int payResult;
	AccountInfo accountInfo;
	OrderInfo orderInfo;
	public RechargeType[] rechargeTypes;

	@Override
	public void parse(JSONObject json) {

		try {
			if (json != null && json.has("Body")) {

				JSONObject bodyOBJ = json.getJSONObject("Body");
				// AppRespSign and PayResult are copied straight from this sub-object rather than
				// parsed into a PayOrderInfo bean.
				if (bodyOBJ.has("PayOrderInfo")) {
					JSONObject objPayInfo = bodyOBJ
							.getJSONObject("PayOrderInfo");

					if (objPayInfo != null) {
						if (objPayInfo.has("AppRespSign")) {
							appRespSign = objPayInfo.getString("AppRespSign");
						}

						if (objPayInfo.has("PayResult")) {
							payResult = objPayInfo.getInt("PayResult");
						}
					}
				}

				if (bodyOBJ.has("OrderInfo")) {
					JSONObject arrOrderInfo = bodyOBJ.getJSONObject("OrderInfo");
					if (arrOrderInfo != null) {
						orderInfo = JsonBean.parseObject(OrderInfo.class,
								arrOrderInfo);
					}
				}

				if (bodyOBJ.has("AccountInfo")) {
					accountInfo = JsonBean.parseObject(AccountInfo.class,
							bodyOBJ.getJSONObject("AccountInfo"));

					if (accountInfo != null) {
						// Assigns the same array reference, so resourceList and
						// accountInfo.resourceList are one array.
						resourceList = accountInfo.resourceList;
					}
				}

				if (bodyOBJ.has("RechrTypeList")) {

					// These recharge types come from Body itself and are kept apart from any
					// inside AccountInfo; both can be present.
					rechargeTypes = JsonBean.parseArray(RechargeType.class,
							"RechrTypeList", bodyOBJ);
				}

				if (bodyOBJ.has("View")) {

					JSONObject objView = bodyOBJ.getJSONObject("View");
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public ResourceInfo[] getResourceList() {
		return resourceList;
	}

	public String getAppRespSign() {
		return appRespSign;
	}

	public int getPayResult() {
		return payResult;
	}

	public AccountInfo getAccountInfo() {
		return accountInfo;
	}

	public OrderInfo getOrderInfo() {
		return orderInfo;
	}

	public RechargeType[] getRechargeTypes() {
		return rechargeTypes;
	}

}
