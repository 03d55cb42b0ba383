/*
 * Bridges task completion: onComplete hands the result to the owning BackgroundTask's onResult.
 */
package com.fentenix.pay;

class ResultCallback implements BackgroundTask.Callback {

  final TaskRunnable runnable;

  ResultCallback(TaskRunnable runnable) {
    this.runnable = runnable;
  }
  
  @Override
  public void onComplete(Object result) {
    runnable.owner.onResult(result);
  }
}
