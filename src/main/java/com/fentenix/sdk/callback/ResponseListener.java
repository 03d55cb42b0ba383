package com.fentenix.sdk.callback;

/**
 * @ClassName: ResponseListener  支付接口内部回调
 * @Description: 确认回调
 */
public interface ResponseListener {
	
	/**
	 * 确认回调 根据数据回调
	 * @param type 类型
	 * @param orderId 订单id   tranId
	 * @param code
	 */
	public void onResult(int type,String orderId,String code);
	
}
