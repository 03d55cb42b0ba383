/*
 * Background task whose work step completes immediately. Its prepare step notifies onQueryStart.
 * Its result step hands the activity, the order's charge flag and the order itself to
 * ResultHandler.handleResult, with a QueryTaskListener that forwards the outcome to this task's
 * listener.
 */
package com.fentenix.query;

import com.fentenix.pay.BackgroundTask;
import com.fentenix.pay.ResultHandler;
import com.fentenix.sdk.callback.PayCallbackAdapter;
import com.fentenix.pay.model.PayOrderInfo;

public class QueryTask extends BackgroundTask {
	private static final String TAG = QueryTask.class.getSimpleName();
	
	final PayCallbackAdapter listener;
	private PayOrderInfo dialogHelper;
	private ResultHandler taskFactory;
	
	public QueryTask(PayCallbackAdapter listener,PayOrderInfo dialogHelper,ResultHandler taskFactory) {
		this.listener = listener;
		this.dialogHelper = dialogHelper;
		this.taskFactory = taskFactory;
	}

	@Override
	protected final void onPrepare() {
		super.onPrepare();
		if (listener != null)
			listener.onQueryStart();
	}

	@Override
	protected final void doInBackground(Callback callback) {
		callback.onComplete(null);
	}

	@Override
	protected final void onResult(Object result) {
		super.onResult((Void) result);
		
		// dialogHelper must be non-null by now, since isCharge is called on it without a check.
		boolean isCharge = dialogHelper.isCharge();
		taskFactory.handleResult(activity, isCharge, dialogHelper,
				new QueryTaskListener(this));
	}
}
