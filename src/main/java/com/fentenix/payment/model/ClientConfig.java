/*
 * Client configuration filled by parse from a JSON object whose short server keys map onto the
 * fields below. Every key is optional, and a missing key leaves its field at null or 0. toJson
 * returns null, so this type produces no JSON.
 */
package com.fentenix.payment.model;

import org.json.JSONException;
import org.json.JSONObject;

import com.fentenix.sdk.net.base.JsonBean;

/**
 * 
 * @description：客户端配置信息
 * 
 */
public class ClientConfig extends JsonBean {
	public String serUrl;// 客服链接
	public String agrUrl;// 协议链接
	public String bankUrl;// 银行链接
	public long cfgVersion;// 配置文件版本
	public String serTel;// 客户电话
	public String unit;// 单位
	public String rechargeInfo;// 充值说明
	public String bankRechargeInfo;// 银行卡充值说明
	public String mobileConfig;// 话费卡说明
	public String gameConfig; // 游戏卡说明

	public String payhubTitle; // 支付大厅文字

	@Override
	public JSONObject toJson(JSONObject json) throws JSONException {
		return null;
	}

	@Override
	public void parse(JSONObject json) throws JSONException {
		if (json != null) {
			if (json.has("SerUrl")) {
				serUrl = json.getString("SerUrl");
			}

			if (json.has("AgrUrl")) {
				agrUrl = json.getString("AgrUrl");
			}

			if (json.has("BankUrl")) {
				bankUrl = json.getString("BankUrl");
			}

			// CfgVersion is read as a long; if the value cannot be read as a number, getLong
			// throws JSONException out of parse and the fields after it stay unset.
			if (json.has("CfgVersion")) {
				cfgVersion = json.getLong("CfgVersion");
			}

			if (json.has("SerTel")) {
				serTel = json.getString("SerTel");
			}
			// The keys here differ from the field names: Rech feeds rechargeInfo, BankRech
			// bankRechargeInfo, MobiCfg mobileConfig and GameCfg gameConfig.
			if (json.has("Rech")) {
				rechargeInfo = json.getString("Rech");
			}
			if (json.has("BankRech")) {
				bankRechargeInfo = json.getString("BankRech");
			}

			if (json.has("MobiCfg")) {
				mobileConfig = json.getString("MobiCfg");
			}

			if (json.has("GameCfg")) {
				gameConfig = json.getString("GameCfg");
			}

			if (json.has("PayhubTitle")) {
				payhubTitle = json.getString("PayhubTitle");
			}
			if (json.has("Unit")) {
				unit = json.getString("Unit");
			}

		}
	}

}
