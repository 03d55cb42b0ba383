/*
 * Payment-flow callbacks that a subclass implements: result, confirmation, success, error,
 * failure, cancel and close, plus loading and query start. Only onPay has a body, and it just
 * logs.
 */
package com.fentenix.sdk.callback;

import android.os.Handler;

import com.fentenix.payment.response.AccountQueryResponse;
import com.fentenix.util.Logger;

/**
 * sdk内部回调接口
 */
public abstract class PayCallbackAdapter {

    private static final String TAG = "PayhubCallback";

    /**
     * 支付结果回调方法
     */
    public abstract void onResult(AccountQueryResponse response);


    /**
     * 确认回调
     * @param tranId 订单号
     * @param code
     */
    public abstract void onConfirm(String tranId, Integer code);

    /**
     * Overload of onConfirm that also passes the channel's user id.
     */
    public abstract void onConfirm(String tranId, String channelUid, Integer code);
    
    
    /**
     * 支付成功
     */
    public abstract void onSuccess();
    
    /**
     * 支付失败
     */
    public abstract void onError(int code, String tranId, Object... args);
    
    
    /**
     * 用户主动退出
     */
    public abstract void onClose();
    
    
    /**
     * @param handler 支付结果需要在上层activity处理
     */
    public void onPay(Handler handler) {
        Logger.info("onPay(Handler)," + "支付结果需要在上层activity处理");
    }
    
    
    public abstract void onCancel();

	/**
	 * Failure by code and message, with an optional varargs overload for extra data.
	 */
	public abstract void onFailure(int code, String msg, Object... args);

	public abstract void onFailure(int code, String msg);

	public abstract void onLoadingStart();

	/**
	 * Marks the start of a result query, separate from onLoadingStart.
	 */
	public abstract void onQueryStart();


}
