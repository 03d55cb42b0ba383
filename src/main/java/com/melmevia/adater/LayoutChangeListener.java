package com.melmevia.adater;

import android.view.View;

/**
 * When the cart list grows back (the soft keyboard closed after a count was typed), the rows and
 * totals are redrawn, since updateNum stores a typed count without a refresh.
 */
class LayoutChangeListener implements View.OnLayoutChangeListener {

	final ShoppingCarAdapter adapter;

	LayoutChangeListener(ShoppingCarAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
			int oldRight, int oldBottom) {
		if (oldBottom != 0 && bottom > oldBottom) {
			adapter.notifyDataSetChanged();
		}
	}
}
