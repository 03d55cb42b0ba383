// Stands in for the WeChat SDK's IWXAPI.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelpay.PayReq;

public interface IWXAPI {
	/** True only if the payment was made. */
	boolean sendReq(PayReq req);
}
