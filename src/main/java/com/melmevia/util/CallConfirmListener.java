package com.melmevia.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * The dial button of PhoneCallDialog: calls the number.
 */
class CallConfirmListener implements View.OnClickListener {

	private final String phoneNum;
	private final Context context;

	CallConfirmListener(String phoneNum, Context context) {
		this.phoneNum = phoneNum;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		context.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNum)));
	}
}
