/*
 * Reports the outcome of an Umeng share for ShangpinShareActivity with a short toast saying the
 * share succeeded, failed or was cancelled. The platform and the throwable passed in are not used.
 */
package com.melmevia;

import android.widget.Toast;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

class ShangpinShareListener implements UMShareListener {
	final ShangpinShareActivity activity;

	ShangpinShareListener(ShangpinShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(SHARE_MEDIA platform) {
		Toast.makeText(activity, " 分享成功了", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onError(SHARE_MEDIA platform, Throwable t) {
		Toast.makeText(activity, " 分享失败了", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onCancel(SHARE_MEDIA platform) {
		Toast.makeText(activity, " 分享取消了", Toast.LENGTH_SHORT).show();
	}

}
