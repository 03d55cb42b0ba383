/*
 * Describes one allowed recharge or payment method, parsed from a JSON object. Each key is
 * optional, and an absent key leaves its field at 0, or at null for payTypeDesc. toJson returns
 * null.
 */
package com.fentenix.payment.model;

import org.json.JSONException;
import org.json.JSONObject;

import com.fentenix.sdk.net.base.JsonBean;

/**
 * 
 * @description：充值方式权限信息
 * 
 */
public class RechargeType extends JsonBean {
	/**
	 * Named payment-type codes for comparing against payType.
	 */
	public static final int PAY_TYPE_4 = 4;
	public static final int PAY_TYPE_401 = 401;
	public static final int PAY_TYPE_403 = 403;
	public static final int PAY_TYPE_1 = 1;
	public static final int PAY_TYPE_103 = 103;
	public static final int PAY_TYPE_107 = 107;
	public static final int PAY_TYPE_110 = 110;

	public int payType;// = "PayType" //支付方式
	public String payTypeDesc;// = "PayTypeDesc" //支付方式描述
	public int discount;// = "Discount" //折扣
	public int rechargeRate;// = "RechrRate" //充值比率
	public int ifSplit;// = "IfSplit" //是否做拆单
	public int minPayFee;// = "Minpayfee" //最小支付金额
	public int maxPayFee;// = "Maxpayfee" //最大支付金额
	/**
	 * parse never assigns reserved, so it keeps 0 unless something else sets it.
	 */
	public int reserved = 0;

	public int ifCheckPwd = 0;

	@Override
	public JSONObject toJson(JSONObject json) throws JSONException {
		return null;
	}

	@Override
	public void parse(JSONObject json) throws JSONException {
		if (json != null) {
			if (json.has("PayType")) {
				payType = json.getInt("PayType");
			}
			if (json.has("PayTypeDesc")) {
				payTypeDesc = json.getString("PayTypeDesc");
			}
			if (json.has("Discount")) {
				discount = json.getInt("Discount");
			}
			if (json.has("RechrRate")) {
				rechargeRate = json.getInt("RechrRate");
			}
			if (json.has("IfSplit")) {
				ifSplit = json.getInt("IfSplit");
			}
			// The fee-limit keys are spelled Minpayfee and Maxpayfee. JSON keys are
			// case-sensitive, so a key such as MinPayFee would not match and the field would stay
			// 0.
			if (json.has("Minpayfee")) {
				minPayFee = json.getInt("Minpayfee");
			}
			if (json.has("Maxpayfee")) {
				maxPayFee = json.getInt("Maxpayfee");
			}
			if (json.has("IfCheckPwd")) {
				ifCheckPwd = json.getInt("IfCheckPwd");
			}
		}
	}

}
