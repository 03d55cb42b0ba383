/*
 * TimerTask scheduled by PayBaseActivity.focusEditText that asks the input method manager to show
 * the soft keyboard for the given EditText.
 */
package com.fentenix.pay.activity;

import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.TimerTask;

class ShowKeyboardTask extends TimerTask {
  
  final PayBaseActivity activity;
  final EditText editText;

  ShowKeyboardTask(PayBaseActivity activity, EditText editText) {
    this.activity = activity;
    this.editText = editText;
  }
  
  @Override
  public void run() {
    // Runs on the Timer's thread, and the service is looked up through the EditText's own context.
    InputMethodManager imm = 
        (InputMethodManager)editText.getContext().getSystemService("input_method");
    imm.showSoftInput(editText, 0);
  }
}
