/*
 * Closes the ResetPassword screen when clicked, with no result set.
 */
package com.melmevia;

import android.view.View;

class ResetPasswordFinishClickListener implements View.OnClickListener {

	final ResetPassword activity;

	ResetPasswordFinishClickListener(ResetPassword activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		activity.finish();
	}

}
