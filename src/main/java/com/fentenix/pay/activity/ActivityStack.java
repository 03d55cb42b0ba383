/*
 * Keeps two lists: an instance list used by push, remove and the finish methods, and a static
 * payActivities list that only finishAllExceptPayHub walks. PayBaseActivity adds each created
 * activity to both lists. The singleton is created on the first getInstance call.
 */
package com.fentenix.pay.activity;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Tracks pushed activities so the payment flow can close them together. PayBaseActivity.onDestroy
 * takes its activity out again.
 */
public class ActivityStack
{
  private ArrayList activities = new ArrayList();
  private static ActivityStack instance;
  public static List payActivities = new ArrayList();

  public static ActivityStack getInstance() {
    if (instance == null) {
      instance = new ActivityStack();
    }
    return instance;
  }

  public void push(Activity activity) {
    this.activities.add(activity);
  }

  public void remove(Activity activity) {
    this.activities.remove(activity);
  }

  /**
   * The list itself is not cleared here; null entries are skipped.
   */
  public void finishAll() {
    Iterator i = this.activities.iterator();
    while (i.hasNext()) {
      Activity activity = (Activity)i.next();
      if (activity != null)
        activity.finish();
    }
  }

  // finishes the activities above the given one, topmost first
  public void finishAbove(Activity discardee) {
    // If discardee is not in the list, every activity is finished. Example: with list [A, B, C],
    // finishAbove(A) finishes C, then B, and stops at A.
    for (int i = this.activities.size(); i > 0; ) {
      if (this.activities.get(i - 1) == discardee)
        break;
      if (this.activities.get(i - 1) != null) {
        ((Activity)this.activities.get(i - 1)).finish();
      }
      i--;
    }
  }
  /**
   * Skips activities already finishing and any whose class name equals the hub's name exactly; an
   * activity of any other class, including a subclass, is finished.
   */
  public void finishAllExceptPayHub() {
    if (payActivities != null) {
      Iterator it = payActivities.iterator();
      while (it.hasNext()) {
        Activity activity = (Activity)it.next();
        if ((activity != null) && 
          (!activity.isFinishing()) && !activity.getClass().getName().equals("com.fentenix.ui.activity.normalpay.PayHubActivity"))
          activity.finish();
      }
    }
  }
}
