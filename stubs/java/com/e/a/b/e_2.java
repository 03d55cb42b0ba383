// Stands in for the image loader's ImageLoaderConfiguration (obfuscated com.e.a.b.e_2) and its builder
// a_2: universal-image-loader's.
package com.e.a.b;

import android.content.Context;

import com.nostra13.universalimageloader.cache.memory.MemoryCache;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class e_2 {
	final ImageLoaderConfiguration configuration;

	e_2(ImageLoaderConfiguration configuration) {
		this.configuration = configuration;
	}

	public static class a_2 extends ImageLoaderConfiguration.Builder {
		public a_2(Context context) {
			super(context);
		}

		/** Default display options. */
		public a_2 a(c_2 options) {
			defaultDisplayImageOptions(c_2.of(options));
			return this;
		}

		/** Largest bitmap size kept in the memory cache. */
		public a_2 a(int maxWidth, int maxHeight) {
			memoryCacheExtraOptions(maxWidth, maxHeight);
			return this;
		}

		public a_2 a(MemoryCache cache) {
			memoryCache(cache);
			return this;
		}

		public e_2 c() {
			return new e_2(build());
		}
	}
}
