// Stands in for the umeng share SDK's UMShareAPI (QQ/WeChat sign-in): no platform is reached; each
// request answers cancel, or, after a test's own setAuthResult(userData), completes with that map.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class UMShareAPI {
	static Map<String, String> userData;

	/** For tests: the user data (openid, screen_name, nickname...) sign-ins complete with; null: cancel. */
	public static void setAuthResult(Map<String, String> data) {
		userData = data;
	}

	public static UMShareAPI get(Context context) {
		return new UMShareAPI();
	}

	public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
		answer(platform, 0, listener);
	}

	public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
		answer(platform, 2, listener);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	static void answer(final SHARE_MEDIA platform, final int action, final UMAuthListener listener) {
		final Map<String, String> data = userData;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (data != null)
					listener.onComplete(platform, action, data);
				else
					listener.onCancel(platform, action);
			}
		});
	}
}
