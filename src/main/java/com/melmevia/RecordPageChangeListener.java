/*
 * Keeps QiangbaojiluActivity's tab views and indicators in step with its ViewPager. When a page is
 * selected, the previous tab is cleared and the new one highlighted.
 */
package com.melmevia;

import android.support.v4.view.ViewPager;
import android.view.View;

class RecordPageChangeListener implements ViewPager.OnPageChangeListener {

	final QiangbaojiluActivity activity;

	RecordPageChangeListener(QiangbaojiluActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int selectedIndex) {
		// pageIndex still points at the previous page here; updating it last is what lets the old
		// tab be cleared.
		activity.tabViews[activity.pageIndex].setSelected(false);
		activity.indicatorViews[activity.pageIndex]
				.setVisibility(View.GONE);
		activity.tabViews[selectedIndex].setSelected(true);
		activity.indicatorViews[selectedIndex].setVisibility(View.VISIBLE);
		// For example, swiping from page 1 to page 0 hides indicator 1, shows indicator 0 and
		// stores 0.
		activity.pageIndex = selectedIndex;
	}
}
