/*
 * Supplies RobTreasureAdapter's itemWidth. While it is 0, each draw pass reads allCountIcon's
 * measured width from the adapter's current holder and rebinds the list. Returning true lets
 * drawing proceed.
 */
package com.melmevia.adater;

import android.view.ViewTreeObserver;

class ProgressPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final RobTreasureAdapter adapter;

    ProgressPreDrawListener(RobTreasureAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public boolean onPreDraw() {
        if (this.adapter.itemWidth == 0) {
            this.adapter.itemWidth = this.adapter.holder.allCountIcon.getMeasuredWidth();
            this.adapter.notifyDataSetChanged();
        }
        return true;
    }
}
