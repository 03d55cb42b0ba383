/*
 * Handles a tap on a list row inside CustomAlertDialog: the builder's own item listener runs
 * first, if one was set, and the dialog then closes.
 */
package com.melmevia.util;

import android.view.View;
import android.widget.AdapterView;

class DialogItemClickListener implements AdapterView.OnItemClickListener {

	private final CustomAlertDialog dialog;
	final CustomAlertDialog.AlertBuilder builder;

	DialogItemClickListener(CustomAlertDialog.AlertBuilder builder, CustomAlertDialog dialog) {
		this.builder = builder;
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if(builder.itemClickListener != null){
			builder.itemClickListener.onItemClick(parent, view, position, id);
		}
		// Dismissal is unconditional, so every row tap closes the dialog, whether or not a
		// listener is set.
		dialog.dismiss();
	}

}
