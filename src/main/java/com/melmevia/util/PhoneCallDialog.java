/*
 * Shows a non-cancelable dialog asking whether to call the number; confirming runs
 * CallConfirmListener, cancel has no listener.
 */
package com.melmevia.util;

import android.content.Context;

public class PhoneCallDialog {
	public static void showCallDialog(Context context, final String phoneNum) {
		new CustomAlertDialog.AlertBuilder(context).setMessage("是否现在拨打：" + phoneNum)
				.setPositiveButton("拨打", new CallConfirmListener(phoneNum,context), true)
				.setNegativeButton("取消", null,true)
				.showNotCancelable();
	}

}
