// Stands in for the image loader's DisplayImageOptions (obfuscated com.e.a.b.c_2) and its builder a_2:
// universal-image-loader's.
package com.e.a.b;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class c_2 {
	final DisplayImageOptions options;

	c_2(DisplayImageOptions options) {
		this.options = options;
	}

	static DisplayImageOptions of(c_2 c) {
		return c == null ? null : c.options;
	}

	public static class a_2 extends DisplayImageOptions.Builder {
		/** Image while loading. */
		public a_2 b(int resId) {
			showImageOnLoading(resId);
			return this;
		}

		/** Image for an empty uri. */
		public a_2 c(int resId) {
			showImageForEmptyUri(resId);
			return this;
		}

		/** Image when loading fails. */
		public a_2 d(int resId) {
			showImageOnFail(resId);
			return this;
		}

		/** Cache in memory. */
		public a_2 b(boolean cache) {
			cacheInMemory(cache);
			return this;
		}

		/** Cache on disk. */
		public a_2 d(boolean cache) {
			cacheOnDisk(cache);
			return this;
		}

		/** Consider EXIF orientation. */
		public a_2 e(boolean consider) {
			considerExifParams(consider);
			return this;
		}

		public a_2 a(Bitmap.Config config) {
			bitmapConfig(config);
			return this;
		}

		public a_2 a(com.e.a.b.a.d_2 scaleType) {
			imageScaleType(ImageScaleType.valueOf(scaleType.name()));
			return this;
		}

		public c_2 d() {
			return new c_2(build());
		}
	}
}
