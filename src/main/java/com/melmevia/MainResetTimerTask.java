/*
 * When it runs, clears the static MainActivity.exitPending flag. It runs on the Timer's own
 * thread, not the UI thread.
 */
package com.melmevia;

import java.util.TimerTask;

class MainResetTimerTask extends TimerTask {
    final MainActivity activity;

    MainResetTimerTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MainActivity.exitPending = false;
    }
}
