package com.fentenix.loader;

import android.content.DialogInterface;

class ConfirmClickListener implements DialogInterface.OnClickListener {

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
