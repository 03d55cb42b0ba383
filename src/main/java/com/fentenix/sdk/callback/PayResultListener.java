package com.fentenix.sdk.callback;

import com.fentenix.payment.response.AccountQueryResponse;

/**
 * @ClassName: PayResultListener 
 * @Description: 支付结果返回接口
 */
public interface PayResultListener {
	
	/**
    * @Title: onFailed
    * @Description: 返回支付确认结果
    */
	public void onFailed(int resultCode, String resultMsg, Object... args);
	
	/**
	 * Delivers the account query response, separate from the result-code callback.
	 */
	public void onSuccess(AccountQueryResponse response);
}
