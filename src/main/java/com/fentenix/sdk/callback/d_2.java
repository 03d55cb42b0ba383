package com.fentenix.sdk.callback;

/**
 * 应用实现的支付结果回调, 传给 PayApi.startPay; SDK 的 onResult 交给 a.
 */
public interface d_2 extends ResponseListener {

	public void a(int resultCode, String transId, String description);

	@Override
	default void onResult(int type, String orderId, String code) {
		a(type, orderId, code);
	}
}
