/*
 * Click handler that opens MainActivity and then finishes GuideActivity, so the guide screen is
 * removed and back does not return to it.
 */
package com.melmevia;

import android.content.Intent;
import android.view.View;

class GuideEnterClickListener implements View.OnClickListener {

	/**
	 * 引用外部类
	 */
	final GuideActivity activity;

	/**
	 * 构造方法
	 * 
	 * @param activity
	 */
	GuideEnterClickListener(GuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent main = new Intent(this.activity, MainActivity.class);
		this.activity.startActivity(main);
		this.activity.finish();
	}

}
