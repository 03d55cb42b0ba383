/*
 * PayController's default message handler, which setHandler can replace; it turns posted codes
 * into resultListener calls or user prompts. Each message carries its code in what, an error code
 * in arg1 and a text in obj. -987120 reports result 2, 10094 reports arg1 with the controller's
 * order id, and unknown codes report result 3 after a statistics report.
 */
package com.fentenix.loader;

import android.os.Handler;
import android.os.Message;

import com.fentenix.statistics.report.StatisticsReporter;
import com.fentenix.util.Logger;

final class PayHandler extends Handler {
	@Override
	public final void handleMessage(Message msg) {
		int arg1 = msg.arg1;
		int arg2 = msg.arg2;
		// MessageFactory always stores a String here and empty messages leave it null, so the cast
		// holds for messages PayController posts.
		String str2 = (String) msg.obj;
		msg.getData();

		Logger.debug("code :" + msg.what);
		switch (msg.what) {
		case -987120:
			PayController.resultListener.onResult(2,
					PayController.DEFAULT_TEXT, PayController.DEFAULT_TEXT);
			break;
		case 10091:
			// Only arg1 -1, as set by dispatchPay when no channel exists, reports result 3; an
			// empty 10091 has arg1 0 and falls through to a toast.
			if (arg1 == -1) {
				PayController.resultListener.onResult(3,
						PayController.DEFAULT_TEXT, str2);
				break;
			}
			PayController.showToast(str2);
			break;
		case 10094:
			PayController.resultListener.onResult(arg1, PayController
					.getInstance().getOrderId(), PayController.DEFAULT_TEXT);
			break;
		case 10095:
			// Codes outside this list get a toast. Listed codes go to showErrorDialog, which opens
			// a dialog only for codes in its own switch, so 338 or -1010 end with nothing shown.
			if (arg1 != 123 && arg1 != 6903 && arg1 != 6420 && arg1 != 6421 && arg1 != 6251 && arg1 != 6254
					&& arg1 != 6252 && arg1 != 6255 && arg1 != 6253 && arg1 != 338 && arg1 != 339 && arg1 != 6251
					&& arg1 != 6254 && arg1 != 6252 && arg1 != 6255 && arg1 != 6253 && arg1 != 6410 && arg1 != -1010
					&& arg1 != 6411) {
				PayController.showToast(str2);
				break;
			}
			PayController.showErrorDialog(arg1, str2);
			break;
		case 10101:
			if (arg1 != 123 && arg1 != 9876 && arg1 != 6903 && arg1 != 6420 && arg1 != 6421 && arg1 != 6900
					&& arg1 != 6251 && arg1 != 6254 && arg1 != 6252 && arg1 != 6255 && arg1 != 6253 && arg1 != 338
					&& arg1 != 339 && arg1 != 6251 && arg1 != 6254 && arg1 != 6252 && arg1 != 6255 && arg1 != 6253
					&& arg1 != 6410 && arg1 != -1010 && arg1 != 6411) {
				PayController.showToast(str2);
				break;
			}
			PayController.showErrorDialog(arg1, str2);
			break;
		default:
			StatisticsReporter.report();
			PayController.resultListener.onResult(3, PayController.DEFAULT_TEXT,
					str2);
			break;
		}
	}

}
