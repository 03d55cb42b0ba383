/*
 * Adapter from PayResultListener to the task's PayCallbackAdapter: onFailed becomes onFailure with
 * the same arguments and onSuccess becomes onResult; both do nothing when the task has no
 * listener.
 */
package com.fentenix.query;

import com.fentenix.sdk.callback.PayResultListener;
import com.fentenix.payment.response.AccountQueryResponse;

class QueryTaskListener implements PayResultListener {

	final QueryTask task;

	QueryTaskListener(QueryTask task) {
		this.task = task;
	}

	@Override
	public void onFailed(int resultCode, String responseDescription, Object... objs) {

		if (task.listener != null) {
			task.listener
					.onFailure(resultCode, responseDescription, objs);
		}
	}

	@Override
	public void onSuccess(AccountQueryResponse paresult) {
		if (task.listener != null)
			task.listener.onResult(paresult);
	}

}
