/*
 * Builds an RSA-signed payment order string and checks signatures on strings of the same layout.
 * Setters fill the order fields. buildSignedParams then validates the required fields, serialises
 * them to JSON, signs the JSON with a private key through RsaUtil, and joins data, signature and
 * type as URL-encoded pairs. The static verifySign splits such a string and checks its signature
 * against a public key.
 */
package com.fentenix.loader;

import android.text.TextUtils;

import com.fentenix.util.Logger;
import com.fentenix.util.RsaUtil;

import java.net.URLDecoder;
import java.net.URLEncoder;

import org.json.JSONObject;

public class PaymentOrder {

	public final static String TAG = PaymentOrder.class.getSimpleName();

	/**
	 * -1 marks the id as unset; buildSignedParams rejects any value not above zero, so callers
	 * must set it.
	 */
	private Integer				waresId	= -1;
	private String				appId;
	private String				cpOrderId;
	private String				appUserId;
	private String				waresName;
	/**
	 * 0.0 means no price, because buildSignedParams only adds price when it is above zero.
	 */
	private Float				price		= 0.0f;
	private String				notifyUrl;
	private String				cpPrivateInfo;

	/**
	 * Returns true only when key and input are non-empty, the trailing type is exactly "RSA" and
	 * RsaUtil accepts the signature; every other outcome is logged and yields false.
	 */
	public static boolean verifySign(String result, String rsaPubKey) {

		if (TextUtils.isEmpty(rsaPubKey)) {
			Logger.error("平台公钥为空，请检查!!");
			return false;
		}

		if (TextUtils.isEmpty(result)) {
			Logger.error("签名值为空，请检查!!");
			return false;
		}

		boolean result_code = false;

		int sign_start = result.indexOf("&sign=");

		int signType_start = result.indexOf("&signtype=");

		// skip the leading "transdata="
		String trandata = URLDecoder.decode(result.substring(10, sign_start));

		// Offset 6 skips the six characters of "&sign=", leaving the URL-encoded signature up to
		// "&signtype=".
		String sign_value = URLDecoder.decode(result.substring(sign_start + 6,
				signType_start));
		// Offset 10 skips "&signtype=", so input ending in "&signtype=RSA" yields "RSA".
		String sign_type = result.substring(signType_start + 10);
		try {
			if (sign_type.equals("RSA")
					&& RsaUtil.verify(trandata, rsaPubKey, sign_value)) {
				result_code = true;
			} else {
				Logger.error("wrong type ");
			}
		} catch (Exception e) {
			Logger.error(e.toString());
		}

		return result_code;
	}

	public void setPrice(Float price) {
		this.price = price;
	}

	public void setWaresId(Integer waresId) {
		this.waresId = waresId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setCpOrderId(String cpOrderId) {
		this.cpOrderId = cpOrderId;
	}

	public void setAppUserId(String appUserId) {
		this.appUserId = appUserId;
	}

	public void setWaresName(String waresName) {
		this.waresName = waresName;
	}

	public void setNotifyUrl(String notifyUrl) {
		this.notifyUrl = notifyUrl;
	}

	public void setCpPrivateInfo(String cpPrivateInfo) {
		this.cpPrivateInfo = cpPrivateInfo;
	}


	/**
	 * 生成交易信息 需要根据自己的业务需求 修改并封装参数
	 * 
	 * @param privateKey 用于签名的私钥
	 * @return 拼接好的交易参数，校验失败时为错误信息，异常时为空串
	 */
	public  String buildSignedParams(String privateKey) {
		JSONObject json1 = new JSONObject();
		String result = "";
		// 参数封装 请开发者 根据自己的需求
		try {

			// Required fields are checked in the order appid, waresid, cporderid, appuserid, and
			// the first one missing returns its message string instead of an order.
			if (TextUtils.isEmpty(appId)) {
				Logger.debug("appid is null");
				return "appid is null";
			} else {
				json1.put("appid", appId);
			}
			if (waresId <= 0) {
				Logger.debug("waresid 必须大于 0 ");
				return "waresid 必须大于 0 ";
			} else {
				json1.put("waresid", waresId);
			}
			if (TextUtils.isEmpty(cpOrderId)) {
				Logger.debug("cporderid is null ");
				return "cporderid is null";
			} else {
				json1.put("cporderid", cpOrderId);
			}
			if (TextUtils.isEmpty(appUserId)) {
				Logger.debug("appuserid is null ");
				return "appuserid is null";
			} else {
				json1.put("appuserid", appUserId);
			}

			// currency
			json1.put("currency", "RMB");

			// opt
			if (!TextUtils.isEmpty(waresName)) {
				json1.put("waresname", waresName);
			}

			// With the default 0.0, or any negative price, the key is left out of the JSON.
			if (price > 0.0f) {
				json1.put("price", price);
			}

			if (!TextUtils.isEmpty(notifyUrl)) {
				json1.put("notifyurl", notifyUrl);
			}

			if (!TextUtils.isEmpty(cpPrivateInfo)) {
				json1.put("cpprivateinfo", cpPrivateInfo);
			}

			result = json1.toString();
		} catch (Exception e) {
			Logger.debug("json。。。。：" + e.toString());
			e.printStackTrace();
			return "";
		}

		// The unsigned JSON is kept because the output carries both it and its signature, and
		// verifySign checks the signature over this same decoded text.
		String transData = result;
		try {
			result = RsaUtil.sign(transData, privateKey);
		} catch (Exception e) {
			Logger.debug("数据加密失败。。。。：" + e.toString());
			return "";
		}

		// Produces transdata=<encoded JSON>&sign=<encoded signature>&signtype=RSA, the layout
		// verifySign takes apart by its fixed offsets.
		StringBuilder sb = new StringBuilder();
		// 拼接成 fentenix 支持的数据格式
		sb.append("transdata=").append(URLEncoder.encode(transData))
				.append("&").append("sign=").append(URLEncoder.encode(result))
				.append("&").append("signtype=").append("RSA");

		String orderInfo = sb.toString();
		return orderInfo;
	}
}
