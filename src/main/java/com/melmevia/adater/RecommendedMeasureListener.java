/*
 * On pre-draw, if the adapter's bar width is still 0, it reads priceAll's measured width from the
 * last-bound holder and rebinds every row so the bars get padded. Once the width is nonzero the
 * check makes it do nothing, and a zero measurement means the next pre-draw tries again. Returning
 * true lets the draw proceed.
 */
package com.melmevia.adater;

import android.view.ViewTreeObserver;

class RecommendedMeasureListener implements ViewTreeObserver.OnPreDrawListener {
    final RecommendedAdapter adapter;

    RecommendedMeasureListener(RecommendedAdapter recommendedAdapter) {
        adapter = recommendedAdapter;
    }

    @Override
		public boolean onPreDraw() {
			if (adapter.measuredWidth == 0) {
                adapter.measuredWidth = adapter.holder.priceAll.getMeasuredWidth();
                adapter.notifyDataSetChanged();
			}
			return true;
		}
}
