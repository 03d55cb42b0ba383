/*
 * Keeps PersonalActivity's tab row in step with its ViewPager. When a page is selected, the old
 * tab is deselected and its indicator hidden, then the new tab is highlighted.
 */
package com.melmevia;

import android.support.v4.view.ViewPager;
import android.view.View;

class PersonalPageChangeListener implements ViewPager.OnPageChangeListener {

	final PersonalActivity activity;

	PersonalPageChangeListener(PersonalActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int position) {
		// currentTab must still hold the old index here; it is only overwritten at the end, after
		// the old tab has been cleared.
		activity.tabs[activity.currentTab].setSelected(false);
		activity.tabIndicators[activity.currentTab]
				.setVisibility(View.GONE);
		activity.tabs[position].setSelected(true);
		activity.tabIndicators[position].setVisibility(View.VISIBLE);
		// For example, going from page 0 to page 2 hides indicator 0, shows indicator 2 and stores
		// 2.
		activity.currentTab = position;
	}
}
