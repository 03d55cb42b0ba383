/*
 * Centered dialog over the dialog_near2 layout that exposes its close icon and its name, number
 * and line text views, plus a lookup for any other view id.
 */
package com.melmevia.util;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;
import android.widget.TextView;

import com.regou123.R;

public class NearDialog2 extends Dialog {

	private Context mContext;
	
	public NearDialog2(Context context) {
		super(context,R.style.popProgressDialog1);
		this.mContext = context;
		
	}

	public NearDialog2(Context context, int theme) {
		super(context, theme);
		this.mContext = context;
	}

	/**
	 * Call this before any getter or findView, since they search the layout set here. Tapping
	 * outside closes the dialog, and this is returned for chaining.
	 */
	public NearDialog2 setupView() {
		setContentView(R.layout.dialog_near2);
		setCanceledOnTouchOutside(true);
		Window window = getWindow();
		LayoutParams lp = window.getAttributes();
		lp.gravity = Gravity.CENTER;
		return this;
	}

	public ImageView getFinishView() {
		return (ImageView)findViewById(R.id.iv_finish);
	}

	public TextView getNameView() {
		return (TextView)findViewById(R.id.tv_name);
	}
	public TextView getNumView() {
		return (TextView)findViewById(R.id.tv_num);
	}
	public TextView getLineView() {
		return (TextView)findViewById(R.id.tv_xian);
	}
	
	/**
	 * Returns null if the id is not in the loaded layout.
	 */
	public View findView(int id) {
		return findViewById(id);
	}
}
