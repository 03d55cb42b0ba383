/*
 * Shows toasts. showToast, showIconToast and showBitmapToast share the static lastToast, so each
 * one cancels the toast shown before it. The icon and bitmap variants inflate the dlg_toast layout
 * and show it centered for the short duration. showShortToast bypasses lastToast, so its toasts
 * are neither cancelled nor cancel others.
 */
package com.melmevia.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.regou123.R;

public class ToastUtil {

	private static Toast lastToast;

	public static void showShortToast(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	public static void showToast(Context context, String msg, int duration) {
		if (lastToast != null) {
			lastToast.cancel();
		}
		lastToast = Toast.makeText(context, msg, duration);
		lastToast.show();
	}

	public static void showIconToast(Context context, int iconType, String msg) {
		if (lastToast != null) {
			lastToast.cancel();
		}
		View toastView = View.inflate(context, R.layout.dlg_toast, null);
		TextView textView = (TextView) toastView.findViewById(R.id.toast_tv);
		ImageView imageView = (ImageView) toastView.findViewById(R.id.iv_toast);
		// 0, -1 and 2 select built-in drawables; any other value is used directly as a drawable
		// resource id.
		if (iconType == 0) {
			imageView.setImageResource(R.drawable.prompt_ok);
		} else if (iconType == -1) {
			imageView.setImageResource(R.drawable.dloerr);
		} else if (iconType == 2) {
			imageView.setImageResource(R.drawable.tisi);
		} else {
			imageView.setImageResource(iconType);
		}

		// A custom toast built with new Toast needs setView before show.
		lastToast = new Toast(context);
		lastToast.setGravity(Gravity.CENTER, 0, 0);
		lastToast.setView(toastView);
		textView.setText(msg);
		lastToast.setDuration(Toast.LENGTH_SHORT);
		lastToast.show();
	}

	public static void showBitmapToast(Context context, Bitmap icon, String msg) {
		if (lastToast != null) {
			lastToast.cancel();
		}
		View toastView = View.inflate(context, R.layout.dlg_toast, null);
		TextView textView = (TextView) toastView.findViewById(R.id.toast_tv);
		ImageView imageView = (ImageView) toastView.findViewById(R.id.iv_toast);
		// A null bitmap leaves whatever image the layout defines.
		if (icon != null) {
			imageView.setImageBitmap(icon);
		}
		lastToast = new Toast(context);
		lastToast.setGravity(Gravity.CENTER, 0, 0);
		lastToast.setView(toastView);
		textView.setText(msg);
		lastToast.setDuration(Toast.LENGTH_SHORT);
		lastToast.show();
	}

}
