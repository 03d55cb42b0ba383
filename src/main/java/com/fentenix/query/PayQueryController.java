/*
 * Polls the server for an order's payment result. queryPayResult2 saves the order data, builds a
 * request and a QueryResultCallback, and sends the request. The callback retries through
 * QueryHandler every retryDelayMs while remainingRetries lasts, then asks the user. The
 * package-private fields are the state shared with QueryHandler, QueryResultCallback and the
 * dialog listeners; once stopped is set, runQuery sends nothing.
 */
package com.fentenix.query;

import android.app.Activity;
import android.os.Handler;

import com.fentenix.http.JsonCallback;
import com.fentenix.sdk.callback.PayResultListener;
import com.fentenix.net.NetConnector;
import com.fentenix.core.net.bean.request.QueryRequest;
import com.fentenix.prefs.PreferenceStore;
import com.fentenix.util.Logger;

public class PayQueryController {

	private PreferenceStore dialogHelper;
	private int retryIntervalSeconds = 5;
	int retryDelayMs = 0;
	int maxRetries = 3;
	volatile int remainingRetries;
	volatile boolean stopped = false;
	Handler handler;
	int errorCode = -101;

	String orderId;
	Activity activity;
	PayResultListener callback;
	int payType;
	boolean isRecharge;
	QueryRequest request;
	JsonCallback resultCallback;

	public PayQueryController(Activity activity) {
		this.activity = activity;
		this.dialogHelper = new PreferenceStore(activity);
		// Handler() binds to the looper of the constructing thread, so the controller must be
		// created on a thread with a looper, such as the main thread.
		handler = new QueryHandler(this);
		// With the default 5 seconds this gives 5000 ms between retries.
		retryDelayMs = retryIntervalSeconds * 1000;
		remainingRetries = maxRetries;
	}

	final void runQuery(QueryRequest request, JsonCallback callback) {
		if (!stopped) {
			NetConnector.getInstance().sendQrRequest(request, callback);
		}
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}


	/**
	 * 去后台查询订单状态
	 */
	public void queryPayResult2(final boolean isRecharge, final String orderId,
			int payType, final PayResultListener callback) {
		Logger.trace("PayActivity", "queryPayResult()", "start query payResult");

		this.isRecharge = isRecharge;
        this.orderId = orderId;
        this.payType = payType;
        this.callback = callback;

		QueryRequest request = new QueryRequest(orderId);
		this.request = request;
        Integer obj_payType = payType;
        this.resultCallback = new QueryResultCallback(this, callback, obj_payType, isRecharge);
		runQuery(request, this.resultCallback);

	}

}
