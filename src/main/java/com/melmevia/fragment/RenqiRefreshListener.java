package com.melmevia.fragment;

/**
 * Routes both refresh gestures into loadPage, as page 1 or as the next page.
 */
class RenqiRefreshListener implements com.handmark.pulltorefresh.library.f.f_2 {
    final RenqiFragment fragment;

    RenqiRefreshListener(final RenqiFragment fragment) {
        this.fragment = fragment;
    }

    // reload from the first page
    @Override
    public void a(final com.handmark.pulltorefresh.library.f refreshView) {
        fragment.loadPage(0);
    }

    // load the next page
    @Override
    public void b(final com.handmark.pulltorefresh.library.f refreshView) {
        fragment.loadPage(1);
    }
}
