// Stands in for the umeng share SDK's ShareAction: nothing is sent; share() answers cancel, or success
// after a test's own setShareResult(true). The last share is kept for tests to read.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareAction {
	static boolean shared;
	public static ShareAction last;
	public SHARE_MEDIA platform;
	public String title, text, targetUrl;
	public UMImage media;
	UMShareListener listener;

	/** For tests: whether shares succeed (default false: cancel). */
	public static void setShareResult(boolean success) {
		shared = success;
	}

	public ShareAction(Activity activity) {
	}

	public ShareAction setPlatform(SHARE_MEDIA platform) {
		this.platform = platform;
		return this;
	}

	public ShareAction setCallback(UMShareListener listener) {
		this.listener = listener;
		return this;
	}

	public ShareAction withTitle(String title) {
		this.title = title;
		return this;
	}

	public ShareAction withText(String text) {
		this.text = text;
		return this;
	}

	public ShareAction withTargetUrl(String url) {
		targetUrl = url;
		return this;
	}

	public ShareAction withMedia(UMImage media) {
		this.media = media;
		return this;
	}

	public void share() {
		last = this;
		final boolean success = shared;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (success)
					listener.onResult(platform);
				else
					listener.onCancel(platform);
			}
		});
	}
}
