// Stands in for SwipeMenuListView's SwipeMenuItem: one button of a row's swipe menu.
package com.baoyz.swipemenulistview;

import android.content.Context;

public class SwipeMenuItem {
	int background, width, titleSize = 14, titleColor = 0xff000000;
	String title;

	public SwipeMenuItem(Context context) {
	}

	/** Background resource. */
	public void f(int resId) {
		background = resId;
	}

	/** Width in px. */
	public void g(int width) {
		this.width = width;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/** Title size in sp. */
	public void b(int size) {
		titleSize = size;
	}

	public void c(int color) {
		titleColor = color;
	}
}
