/*
 * Handles the dialog's positive button: it runs the builder's listener if one exists, then closes
 * the dialog only when positiveDismiss is set.
 */
package com.melmevia.util;

import android.view.View;

class DialogPositiveListener implements View.OnClickListener {

	private final CustomAlertDialog dialog;
	final CustomAlertDialog.AlertBuilder builder;

	DialogPositiveListener(CustomAlertDialog.AlertBuilder builder, CustomAlertDialog dialog) {
		this.builder = builder;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if(builder.positiveListener != null){
			builder.positiveListener.onClick(v);
		}
		// When positiveDismiss is false the dialog stays open after the click.
		if(builder.positiveDismiss){
			dialog.dismiss();
		}
	}

}
