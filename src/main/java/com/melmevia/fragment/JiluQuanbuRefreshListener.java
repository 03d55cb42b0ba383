package com.melmevia.fragment;

import com.handmark.pulltorefresh.library.f;

/**
 * Both callbacks only forward to changePage; the argument, 0 or 1, is all that tells them apart.
 */
class JiluQuanbuRefreshListener implements f.f_2 {
    final JiluQuanbuFragment fragment;

    JiluQuanbuRefreshListener(JiluQuanbuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(f refreshView) {
        fragment.changePage(0);

    }

    @Override
    public void b(f refreshView) {
        fragment.changePage(1);
    }
}
