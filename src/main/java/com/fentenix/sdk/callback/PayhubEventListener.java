package com.fentenix.sdk.callback;

import com.fentenix.payment.model.RechargeType;

/**
 * @ClassName: PayhubEventListener 
 * @Description: Payhub接口回调
 */
public interface PayhubEventListener {

	/**
	 * 支付结果回调
	 * @param orderNo
	 * @param tag
	 * @param msg
	 */
	public void onPayResult(String orderNo, int tag, String msg);

	/**
	 * 支付流程失败回调
	 * @param orderNo
	 * @param tag
	 * @param msg
	 * @param arg 其他参数
	 */
	public void onPayResult(String orderNo, int tag, String msg, Object... arg);

	/**
	 * 消息回调
	 */
	public void onMessage(String msg);

	/**
	 * Reports a recharge for the order with its channel, status and recharge id.
	 */
	public void onRecharge(String orderNo , RechargeType rechargeType , int status , String rechargeId);
	
	public void onWarning(String msg);

	public void onCancel();

	public void onStatus(int state);

	/**
	 * Final callback carrying the flow's result code.
	 */
	public void onFinish(int resultCode);
	
	public void onTip(String tips);
}
