/*
 * Tracks the home banner pager. initListeners is true while the user drags and false once
 * scrolling stops, and each scroll step moves the banner indicator.
 */
package com.melmevia;

import android.support.v4.view.ViewPager;

class ShouyePageChangeListener implements ViewPager.OnPageChangeListener {
	final ShouyeFragment fragment;

	ShouyePageChangeListener(ShouyeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		switch (state) {
		case ViewPager.SCROLL_STATE_IDLE:// 滑动已停止
			fragment.initListeners = false;
			break;
		case ViewPager.SCROLL_STATE_DRAGGING:// 手指滑动时
			fragment.initListeners = true;
			break;
		default:
			break;
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (fragment.bannerAdapter != null) {
			// The modulo maps the pager position to a banner index, e.g. position 7 with 3 banners
			// places the indicator on banner 1.
			fragment.bannerView.moveIndicator(position
					% fragment.bannerAdapter.items.size(), positionOffset);
		}
	}

	@Override
	public void onPageSelected(int index) {

	}

}
