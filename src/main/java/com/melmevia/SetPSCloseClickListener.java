/*
 * Closes SetPSActivity when the close button is clicked, with no result set.
 */
package com.melmevia;

import android.view.View;

class SetPSCloseClickListener implements View.OnClickListener {

	final SetPSActivity activity;

	SetPSCloseClickListener(SetPSActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		activity.finish();
	}
}
