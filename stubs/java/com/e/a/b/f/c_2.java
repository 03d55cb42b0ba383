// Stands in for the image loader's PauseOnScrollListener (obfuscated com.e.a.b.f.c_2): universal-image-loader's.
package com.e.a.b.f;

import com.e.a.b.d_2;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

public class c_2 extends PauseOnScrollListener {
	public c_2(d_2 imageLoader, boolean pauseOnScroll, boolean pauseOnFling) {
		super(imageLoader, pauseOnScroll, pauseOnFling);
	}
}
