/*
 * Asks the Jindu fragment for the next page, by calling changePage(1), when a scroll comes to rest
 * with the list's last row in view.
 */
package com.melmevia.fragment;

import android.widget.AbsListView;

class JinduScrollListener implements AbsListView.OnScrollListener {
    final JinduFragment fragment;

    JinduScrollListener(JinduFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Example: with 21 rows counted, including any header, the request fires only when the last
     * visible position is 20.
     */
    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {
        // load the next page once scrolling stops at the last item
        if (i == SCROLL_STATE_IDLE && absListView.getLastVisiblePosition() == absListView.getCount() - 1) {
            fragment.changePage(1);
        }
    }

    /**
     * Left empty: nothing is done while the list is still moving.
     */
    @Override
    public void onScroll(AbsListView absListView, int i, int i1, int i2) {

    }
}
