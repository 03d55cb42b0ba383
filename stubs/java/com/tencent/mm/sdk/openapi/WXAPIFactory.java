// Stands in for the WeChat SDK's WXAPIFactory (WeChat pay, a billing service): nothing is paid; sendReq
// keeps the request and answers unpaid, unless a test's own setPaid(true) says otherwise.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelpay.PayReq;

public class WXAPIFactory {
	static boolean paid;
	public static PayReq lastReq;

	/** For tests only. */
	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	public static IWXAPI createWXAPI(Context context, String appId) {
		return new IWXAPI() {
			public boolean sendReq(PayReq req) {
				lastReq = req;
				return paid;
			}
		};
	}
}
