/*
 * Login callback: one success method and two error variants, by code or by message.
 */
package com.fentenix.sdk.callback;

/**
 * 登录接口回调
 */
public interface LoginListener {
	
	// 成功
	public void onSuccess();
	
	// 失败
	public void onError(int errorCode);
	
	public void onError(String msg);
}
