/*
 * Click handler that starts MainActivity and finishes GuideActivity right after, so the guide
 * leaves the back stack and is not shown again on back.
 */
package com.melmevia;

import android.content.Intent;
import android.view.View;

class GuideStartClickListener implements View.OnClickListener {

	/**
	 * 引用外部类
	 */
	final GuideActivity activity;

	/**
	 * 构造方法
	 * 
	 * @param activity
	 */
	GuideStartClickListener(GuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent start = new Intent(this.activity, MainActivity.class);
		this.activity.startActivity(start);
		this.activity.finish();
	}

}
