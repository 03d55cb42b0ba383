/*
 * Base activity for the payment screens. On create it drops the title bar, sets orientation from a
 * stored preference, creates a PreferenceStore and registers itself in both ActivityStack lists;
 * on destroy it unregisters. It also offers helpers for toasts and for showing and hiding the soft
 * keyboard. exitPay reports exit statistics, finishes every tracked activity and resets the cached
 * account, config and pay-type state.
 */
package com.fentenix.pay.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.fentenix.account.cache.AccountCache;
import com.fentenix.pay.model.ConfigStore;
import com.fentenix.e.d.fee.PayTypeManager;
import com.fentenix.prefs.PreferenceStore;
import com.fentenix.statistics.report.StatisticsReporter;

import java.util.Timer;

public class PayBaseActivity extends Activity {
  PreferenceStore presenter;

  public void exitPay() {
    StatisticsReporter.onExit();
    ActivityStack.getInstance().finishAll();
    AccountCache.getInstance().clear();
    ConfigStore.reset();
    PayTypeManager.reset();
  }

  public void focusEditText(EditText editText) {
    editText.setFocusable(true);
    editText.setFocusableInTouchMode(true);
    editText.requestFocus();
    // The keyboard request runs 200 ms later on a new Timer's background thread, not at once.
    new Timer().schedule(new ShowKeyboardTask(this, editText), 200L);
  }

  public void showToast(String msg) {
    // Duration 1 is Toast.LENGTH_LONG, and gravity 17 (Gravity.CENTER) centres the toast.
    Toast toast = Toast.makeText(getApplicationContext(), msg, 1);
    toast.setGravity(17, 0, 0);
    toast.show();
  }

  public void hideKeyboard() {
    // Does nothing when no view has focus; flag 2 is InputMethodManager.HIDE_NOT_ALWAYS.
    if (getCurrentFocus() != null) {
      InputMethodManager imm = (InputMethodManager)getSystemService("input_method");
      imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 
        2);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Feature 1 removes the title bar; this must happen before any content is set.
    requestWindowFeature(1);

    SharedPreferences sp = getSharedPreferences("fentenix_config", 0);
    // Only a stored 0 gives landscape (orientation 0); a missing key defaults to 1, and any other
    // value gives portrait (1).
    int isVertical = sp.getInt("mark_landscape", 1);
    if (isVertical == 0)
      setRequestedOrientation(0);
    else {
      setRequestedOrientation(1);
    }
    this.presenter = new PreferenceStore(this);

    // Registering in both lists lets finishAll and finishAllExceptPayHub reach this activity.
    ActivityStack.getInstance().push(this);
    if (ActivityStack.payActivities != null)
      ActivityStack.payActivities.add(this);
  }

  @Override
  protected void onDestroy()
  {
    // A destroyed activity leaves both lists, so they keep only live ones.
    ActivityStack.getInstance().remove(this);
    if (ActivityStack.payActivities != null)
      ActivityStack.payActivities.remove(this);
    super.onDestroy();
  }

  @Override
  protected void onPause()
  {
    super.onPause();
  }

  @Override
  protected void onResume()
  {
    super.onResume();
  }
}
