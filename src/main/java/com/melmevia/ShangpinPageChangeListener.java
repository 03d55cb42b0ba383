/*
 * Keeps the fragment's tab buttons in step with the ViewPager by moving the selected state from
 * the last recorded tab to the newly selected page.
 */
package com.melmevia;

import android.support.v4.view.ViewPager;

class ShangpinPageChangeListener implements ViewPager.OnPageChangeListener {
	final ShangpinFragment fragment;

	ShangpinPageChangeListener(ShangpinFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// pendingRefresh holds the previous tab index, so it must already index tabs before the
		// first swipe.
		fragment.tabs[fragment.pendingRefresh].setSelected(false);
		fragment.tabs[position].setSelected(true);
		fragment.pendingRefresh = position;
	}
}
