/*
 * Starts RenqiFragment's next-page load when the list comes to rest with its last row visible.
 */
package com.melmevia.fragment;

import android.widget.AbsListView;

class RenqiScrollListener implements AbsListView.OnScrollListener {
    final RenqiFragment fragment;

    RenqiScrollListener(final RenqiFragment fragment) {
        this.fragment = fragment;
    }

    // Loads the next page once scrolling stops at the last item
    @Override
    public void onScrollStateChanged(final AbsListView view, final int n) {
        // State 0 is AbsListView.SCROLL_STATE_IDLE, and the position is compared with the list's
        // count, header and footer rows included.
        if (n == 0 && view.getLastVisiblePosition() == view.getCount() - 1) {
            fragment.loadPage(1);
        }
    }

    @Override
    public void onScroll(final AbsListView absListView, final int n, final int n2, final int n3) {
    }
}
