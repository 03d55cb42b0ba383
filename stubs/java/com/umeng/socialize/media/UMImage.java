// Stands in for the umeng share SDK's UMImage: the image of a share, by URL or resource id.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
	public String url;
	public int resId;

	public UMImage(Context context, String url) {
		this.url = url;
	}

	public UMImage(Context context, int resId) {
		this.resId = resId;
	}
}
