/*
 * Base for work run off the calling thread. execute calls onPrepare on the caller's thread, then
 * posts a TaskRunnable to a new HandlerThread, which calls doInBackground with a ResultCallback
 * that forwards the result to onResult.
 */
package com.fentenix.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.HandlerThread;

public abstract class BackgroundTask
{

  protected Activity activity;
  
  protected abstract void doInBackground(Callback callback);

  public static interface Callback {
    void onComplete(Object result);
  }

  /**
   * Returns this so the call can be chained before execute.
   */
  public BackgroundTask setActivity(Activity activity) {
    this.activity = activity;
    return this;
  }
  
  protected void onPrepare() {
    
  }
  
  /**
   * Runs on whatever thread invokes the callback, not necessarily the main thread.
   */
  protected void onResult(Object result) {
   
  }
  
  // runs doInBackground on a new handler thread
  public void execute(final Object... args) {
    onPrepare();
    // Each call starts a separate thread, so tasks run side by side rather than in a queue.
    final HandlerThread ht = new HandlerThread("payhub_thread");
    ht.start();
    Handler handler = new Handler(ht.getLooper());
    handler.post(new TaskRunnable(this, args));
  }
}
