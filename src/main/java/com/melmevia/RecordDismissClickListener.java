/*
 * Closes the dialog shown by QiangbaojiluActivity's dialog helper when its button is clicked.
 */
package com.melmevia;

import android.view.View;

class RecordDismissClickListener implements View.OnClickListener {

	final QiangbaojiluActivity activity;

	RecordDismissClickListener(QiangbaojiluActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		activity.dialogHelper.dismiss();
	}

}
