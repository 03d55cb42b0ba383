/*
 * Queued work that marks a refresh as pending and then asks the Jindu fragment to finish pending
 * refreshes.
 */
package com.melmevia.fragment;

class JinduEnableLoadRunnable implements Runnable {
    final JinduFragment fragment;

    JinduEnableLoadRunnable(JinduFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // The flag is set before the call, so finishPendingRefresh already sees it as true.
        fragment.pendingRefresh = true;
        fragment.finishPendingRefresh();
    }
}
