// Stands in for the card-pay plugin's loading dialog: one progress dialog with a message, shown and dismissed statically.
package com.plugin.sdk.camera.ui;

import android.app.ProgressDialog;
import android.content.Context;

public class LoadingDialog {
	private static ProgressDialog dialog;

	public static void show(Context context, String message, boolean indeterminate) {
		dismiss();
		dialog = ProgressDialog.show(context, null, message, indeterminate);
	}

	public static void dismiss() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		dialog = null;
	}
}
