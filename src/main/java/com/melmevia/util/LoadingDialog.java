/*
 * Builds a centered loading dialog with two frame animations and an optional message.
 * createLoadingDialog stores the new instance in a static field. setMessage and
 * onWindowFocusChanged both work on that field rather than on this, so they always act on the most
 * recently created dialog and must run after createLoadingDialog.
 */
package com.melmevia.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;
import android.widget.TextView;

import com.regou123.R;

public class LoadingDialog extends Dialog{
	
    public LoadingDialog(Context context) {
		super(context);
	}

	public LoadingDialog(Context context, int theme) {
		super(context, theme);
	}

	private static LoadingDialog dialog = null;
    private static boolean isDismiss = false;
    private static AsyncTask task;

    @Override
    public void show() {
        super.show();
    }

    public static LoadingDialog createLoadingDialog(Context context,
                                               boolean isHide) {
        // Replaces any previously created dialog in the static field without dismissing it.
        dialog = new LoadingDialog(context, R.style.popProgressDialog);
        dialog.setContentView(R.layout.progress_dialog);
        dialog.setCanceledOnTouchOutside(false);
        isDismiss = isHide;
        Window window = dialog.getWindow();
        LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;

        return dialog;
    }

    /**
     * Starts both animations on every focus change, gained or lost. Both image views must hold an
     * AnimationDrawable or the cast fails.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (dialog == null) {
            return;
        }
        ImageView loadingImageView = (ImageView) dialog
                .findViewById(R.id.loadingImageView);
        ImageView omitImageView = (ImageView) dialog.findViewById(R.id.iv_omit);
        AnimationDrawable drawable = (AnimationDrawable) loadingImageView
                .getDrawable();
        AnimationDrawable omitDrawable = (AnimationDrawable) omitImageView.getDrawable();
        
        drawable.start();
        omitDrawable.start();
    }

    /**
     * Returns the static dialog, so chained calls keep working on the latest created instance.
     */
    public LoadingDialog setMessage(String msg) {
        TextView tvLoadingmsg = (TextView) dialog
                .findViewById(R.id.id_tv_loadingmsg);
        tvLoadingmsg.setText(msg);
        return dialog;
    }
}
