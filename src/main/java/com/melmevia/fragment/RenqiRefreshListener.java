/*
 * Maps RenqiFragment's pull-to-refresh gestures onto loadPage: 0 restarts at page 1 and 1 moves to
 * the next page. loadPage also posts a new refresh delay each time.
 */
package com.melmevia.fragment;

class RenqiRefreshListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2 {
    final RenqiFragment fragment;

    RenqiRefreshListener(final RenqiFragment fragment) {
        this.fragment = fragment;
    }

    // reload from the first page
    @Override
    public void onPullDownToRefresh(final com.handmark.pulltorefresh.library.PullToRefreshBase refreshView) {
        fragment.loadPage(0);
    }

    // load the next page
    @Override
    public void onPullUpToRefresh(final com.handmark.pulltorefresh.library.PullToRefreshBase refreshView) {
        fragment.loadPage(1);
    }
}
