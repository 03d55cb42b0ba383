/*
 * Click listener bound to JiesuanActivity whose onClick is empty, so a click on its view changes
 * nothing.
 */
package com.melmevia;

import android.view.View;

class CheckoutCancelClickListener implements View.OnClickListener {

	/**
	 * 引用外部类
	 */
	final JiesuanActivity activity;

	/**
	 * 构造方法
	 * 
	 * @param activity
	 */
	CheckoutCancelClickListener(JiesuanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
	}

}
