/*
 * Key listener for ActWebActivity that never consumes a key, because onKey always returns false
 * and so passes each event on.
 */
package com.melmevia;

import android.view.KeyEvent;
import android.view.View;

class ActWebKeyListener implements View.OnKeyListener {

	/**
	 * 引用外部类
	 */
	final ActWebActivity activity;

	/**
	 * 构造方法
	 * 
	 * @param activity
	 */
	ActWebKeyListener(ActWebActivity activity) {
		this.activity = activity;
	}

	/**
	 * 按键事件，不拦截
	 */
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		return false;
	}

}
