/*
 * Routes the Jindu list's pull-to-refresh gestures to the fragment: pulling down calls
 * changePage(0) and pulling up calls changePage(1), leaving paging to the fragment.
 */
package com.melmevia.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class JinduRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
    final JinduFragment fragment;

    JinduRefreshListener(JinduFragment fragment) {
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
