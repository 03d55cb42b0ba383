/*
 * Keeps HongbaoActivity's tab highlight in step with the pager. On each page selection it clears
 * the current tab, selects the tab at the new position and records that position.
 */
package com.melmevia;

import android.support.v4.view.ViewPager;

class HongbaoPageChangeListener implements ViewPager.OnPageChangeListener {

	/**
	 * 引用外部类
	 */
	final HongbaoActivity activity;

	/**
	 * 构造方法
	 * 
	 * @param activity
	 */
	HongbaoPageChangeListener(HongbaoActivity activity) {
		this.activity = activity;
	}

	/**
	 * 切换事件
	 */
	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	/**
	 * 选中事件
	 */
	@Override
	public void onPageSelected(int position) {
		// currentIndex must still hold the old page here, so it is updated only after the old tab
		// is deselected.
		this.activity.tabs[this.activity.currentIndex].setSelected(false);
		this.activity.tabs[position].setSelected(true);
		this.activity.currentIndex = position;
	}

}
