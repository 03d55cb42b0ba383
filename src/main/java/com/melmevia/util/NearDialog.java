/*
 * Centered dialog over the dialog_near layout that exposes its close icon, name and line text
 * views, and grid to the caller, who fills them in.
 */
package com.melmevia.util;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.regou123.R;

public class NearDialog extends Dialog {

	private Context mContext;
	
	/**
	 * Defaults to the popProgressDialog1 style; the second constructor lets the caller choose the
	 * style.
	 */
	public NearDialog(Context context) {
		super(context,R.style.popProgressDialog1);
		this.mContext = context;
		
	}

	public NearDialog(Context context, int theme) {
		super(context, theme);
		this.mContext = context;
	}

	/**
	 * Must run before the getters, since they look views up in the layout set here. Tapping
	 * outside closes the dialog, and this is returned for chaining.
	 */
	public NearDialog setupView() {
		setContentView(R.layout.dialog_near);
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
	
	public TextView getLineView() {
		return (TextView)findViewById(R.id.tv_xian);
	}
	
	public GridView getGridView() {
		return (GridView)findViewById(R.id.gv_oldnaer);
	}

}
