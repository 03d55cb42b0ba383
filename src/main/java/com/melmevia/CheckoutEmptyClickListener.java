/*
 * Click listener bound to JiesuanActivity with an empty onClick, so a click on its view has no
 * effect.
 */
package com.melmevia;

import android.view.View;

class CheckoutEmptyClickListener implements View.OnClickListener {

	/**
	 * 引用外部类
	 */
	final JiesuanActivity activity;

	/**
	 * 构造方法
	 * 
	 * @param activity
	 */
	CheckoutEmptyClickListener(JiesuanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
	}

}
