/*
 * Background task with no real work: the prepare step tells the listener that loading has started,
 * when a listener is set, and the background step completes at once with a null result.
 */
package com.fentenix.query;

import com.fentenix.pay.BackgroundTask;
import com.fentenix.sdk.callback.PayCallbackAdapter;
import com.fentenix.pay.model.PayOrderInfo;

public class LoadingTask extends BackgroundTask {
	private PayOrderInfo dialogHelper;
	private PayCallbackAdapter taskListener;

	public LoadingTask(PayCallbackAdapter taskListener,
			PayOrderInfo dialogHelper) {
		super();
		this.taskListener = taskListener;
		this.dialogHelper = dialogHelper;
	}

	@Override
	protected final void onPrepare() {
		super.onPrepare();
		if (taskListener != null)
			taskListener.onLoadingStart();
	}

	@Override
	protected final void doInBackground(Callback callback) {
		callback.onComplete(null);
	}

}
