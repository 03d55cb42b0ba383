/*
 * Keeps MoneyInforActivity's tabs in step with its ViewPager. When a page is selected, the
 * previous tab's title is deselected and its indicator hidden. Then the new tab's title is
 * selected, its indicator shown, and currentPage set to the new index.
 */
package com.melmevia;

import android.support.v4.view.ViewPager;
import android.view.View;

class MoneyInforPageChangeListener implements ViewPager.OnPageChangeListener {
    final MoneyInforActivity activity;

    MoneyInforPageChangeListener(MoneyInforActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int index) {
        activity.tabTitles[activity.currentPage].setSelected(false);
        activity.tabIndicators[activity.currentPage].setVisibility(View.GONE);
        activity.tabTitles[index].setSelected(true);
        activity.tabIndicators[index].setVisibility(View.VISIBLE);
        activity.currentPage = index;
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }
}
