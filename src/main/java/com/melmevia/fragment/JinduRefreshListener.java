package com.melmevia.fragment;

import com.handmark.pulltorefresh.library.f;

/**
 * Both callbacks only forward to changePage; the argument, 0 or 1, is all that tells them apart.
 */
class JinduRefreshListener implements f.f_2 {
    final JinduFragment fragment;

    JinduRefreshListener(JinduFragment fragment) {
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
