// Stands in for the image loader (obfuscated com.e.a.b.d_2): universal-image-loader's ImageLoader,
// under the obfuscated member names.
package com.e.a.b;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.e.a.b.f.a_2;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class d_2 extends ImageLoader {
	static d_2 instance;

	public static synchronized d_2 a() {
		if (instance == null)
			instance = new d_2();
		return instance;
	}

	/** init: a loader already set up keeps its first configuration. */
	public void a(e_2 config) {
		init(config.configuration);
	}

	public void a(String uri, ImageView imageView, c_2 options) {
		displayImage(uri, imageView, c_2.of(options));
	}

	public void a(String uri, ImageView imageView, c_2 options, final a_2 listener) {
		displayImage(uri, imageView, c_2.of(options), listener == null ? null : new ImageLoadingListener() {
			public void onLoadingStarted(String imageUri, View view) {
				listener.a(imageUri, view);
			}

			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
				listener.a(imageUri, view, new com.e.a.b.a.b_2(failReason));
			}

			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				listener.a(imageUri, view, loadedImage);
			}

			public void onLoadingCancelled(String imageUri, View view) {
				listener.b(imageUri, view);
			}
		});
	}

	public void d() {
		clearMemoryCache();
	}

	public void g() {
		clearDiscCache();
	}

	public void h() {
		clearDiskCache();
	}

	public void k() {
		stop();
	}
}
