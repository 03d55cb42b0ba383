package com.fentenix.sdk.callback;

import com.fentenix.payment.model.RechargeType;

/**
 * @ClassName: PayhubEventListener 
 * @Description: Payhub接口回调
 */
public interface PayhubEventListener {

	/**
	 * 支付失败回调
	 * @param orderNo
	 * @param tag
	 * @param msg
	 */
	public void onPayFail(String orderNo, int tag, String msg);

	/**
	 * 支付流程失败回调
	 * @param orderNo
	 * @param tag
	 * @param msg
	 * @param arg 其他参数
	 */
	public void onOrderFail(String orderNo, int tag, String msg, Object... arg);

	/**
	 * 支付成功回调
	 */
	public void onPaySuccess(String orderNo);

	/**
	 * Reports an earlier order to query again, with its pay type, a type code and a message.
	 */
	public void onQueryPrev(String orderNo , RechargeType rechargeType , int status , String rechargeId);
	
	public void onOrderCreated(String orderNo);

	public void onPayDismissed();

	public void onPayStateChanged(int state);

	/**
	 * Cancel callback carrying the flow's result code.
	 */
	public void onPayCancel(int resultCode);
	
	public void onPayPending(String orderNo);
}
