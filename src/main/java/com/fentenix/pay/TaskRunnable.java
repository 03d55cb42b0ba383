/*
 * Runnable that BackgroundTask.execute posts; it runs doInBackground on the handler thread with a
 * ResultCallback pointing back here.
 */
package com.fentenix.pay;

class TaskRunnable implements Runnable {
  
  final BackgroundTask owner;
  final Object[] args; 

  TaskRunnable(BackgroundTask owner, Object[] args) {
    this.owner = owner;
    this.args = args;
  }

  @Override
  public void run() {
    owner.doInBackground(new ResultCallback(this));
  }
}
