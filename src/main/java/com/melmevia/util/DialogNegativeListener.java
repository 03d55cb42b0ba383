/*
 * Handles the dialog's negative button: it runs the builder's listener if one exists, then closes
 * the dialog only when negativeDismiss is set.
 */
package com.melmevia.util;

import android.view.View;

class DialogNegativeListener implements View.OnClickListener {

	private final CustomAlertDialog dialog;
	final CustomAlertDialog.AlertBuilder builder;

	DialogNegativeListener(CustomAlertDialog.AlertBuilder builder, CustomAlertDialog dialog) {
		this.builder = builder;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if(builder.negativeListener != null){
			builder.negativeListener.onClick(v);
		}
		// When negativeDismiss is false the dialog stays open after the click.
		if(builder.negativeDismiss){
			dialog.dismiss();
		}
	}

}
