package com.melmevia;

import android.widget.Toast;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.d.c_2;

/**
 * Reports each share outcome with a short toast. The platform argument is ignored, so every
 * platform gets the same messages.
 */
class ShoutuShareListener implements UMShareListener {
	final ShoutuActivity activity;

	ShoutuShareListener(ShoutuActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(c_2 platform) {
		Toast.makeText(activity, " 分享成功了", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onError(c_2 platform, Throwable t) {
		Toast.makeText(activity, " 分享失败了", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onCancel(c_2 platform) {
		Toast.makeText(activity, " 分享取消了", Toast.LENGTH_SHORT).show();
	}

}
