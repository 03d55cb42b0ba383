/*
 * Routes the shared-posts list's pull-to-refresh gestures to the fragment: pulling down calls
 * changePage(0) and pulling up calls changePage(1), leaving paging to the fragment.
 */
package com.melmevia.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class MoSaidanRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
    final MoSaidanFragment fragment;

    MoSaidanRefreshListener(MoSaidanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        fragment.changePage(0);

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        fragment.changePage(1);
    }
}
