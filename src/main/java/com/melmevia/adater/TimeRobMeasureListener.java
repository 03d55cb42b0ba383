/*
 * On pre-draw, if the adapter's bar width is still 0, it takes totalProgress's measured width from
 * the last-bound holder and rebinds every row. Once the width is nonzero it does nothing, and a
 * zero measurement is retried on the next pre-draw. Returning true lets the draw continue.
 */
package com.melmevia.adater;

import android.view.ViewTreeObserver;

class TimeRobMeasureListener implements ViewTreeObserver.OnPreDrawListener {
    final TimeRobAdapter adapter;

    TimeRobMeasureListener(TimeRobAdapter timeRobAdapter) {
        adapter = timeRobAdapter;
    }

    @Override
		public boolean onPreDraw() {
			if (adapter.measuredWidth == 0) {
                adapter.measuredWidth = adapter.holder.totalProgress.getMeasuredWidth();
                adapter.notifyDataSetChanged();
			}
			return true;
		}
}
