/*
 * Runs after the refresh delay posted by RenqiFragment.loadPage, marks the delay as over and
 * retries closing the refresh.
 */
package com.melmevia.fragment;

class RenqiDelayTask implements Runnable {
    final RenqiFragment fragment;

    RenqiDelayTask(final RenqiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.delayDone = true;
        fragment.refreshIfReady();
    }
}
