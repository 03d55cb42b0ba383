package com.fentenix.sdk.callback;

import com.fentenix.sdk.net.base.BaseResponse;

/**
 * @ClassName: PayStateListener 
 * @Description: 支付流程状态变化回调
 */
public interface PayStateListener {
    //初始态
	int STATE_INIT = 0;
	//接口请求中
	int STATE_LOADING = 1;
	//支付完成
	int STATE_DONE = 2;
	
	/**
	 * 状态机Ready
	 */
	public void onReady();
	
	/**
	 * 状态机State改变
	 */
	public void onStateChanged(int state, BaseResponse message);
}
