// Stands in for the WeChat SDK's PayReq: the signed pay request the server's parameters fill in.
package com.tencent.mm.sdk.modelpay;

public class PayReq {
	public String appId, partnerId, prepayId, nonceStr, timeStamp, packageValue, sign;
}
