/*
 * Base for the app's activities. onCreate fixes a title-less portrait window, registers the
 * activity in BaseApplication's lists, starts the push agent and creates a BitmapRecycler;
 * onDestroy takes the activity off two of those lists. Subclasses fill in initViews, initData and
 * initListeners, which init runs in that order. They also get helpers for toasts, gated logging,
 * starting activities or intent actions, and yes/no dialogs.
 */
package com.melmevia.base;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.umeng.message.PushAgent;
import com.melmevia.util.BitmapRecycler;
import com.melmevia.util.CustomAlertDialog;
import com.melmevia.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * OnClickListener is declared but onClick is not implemented here, so each concrete subclass has
 * to provide it.
 */
public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener{
	/**
	 * All three log helpers check this flag.
	 */
	boolean logEnabled = true;
	protected List<AsyncTask<Void, Void, Object>> asyncTasks = new ArrayList<AsyncTask<Void,Void,Object>>();
	protected BaseApplication app;
	public BitmapRecycler tools;
	
	boolean busy = false;
	
	protected abstract void initViews();
	protected abstract void initData();
	protected abstract void initListeners();
	/**
	 * onCreate does not call this; a subclass calls it, after setContentView when initViews looks
	 * up views.
	 */
	public void init() {
		initViews();
		initData();
		initListeners();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This has to come before setContentView, so subclasses set their content only after
		// super.onCreate returns.
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 消除title  
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); // 纵向显示 
		app = ((BaseApplication)this.getApplication());
		// Puts this activity on activityStack and, depending on its class, on activities or
		// detailActivities.
		BaseApplication.addActivity(this);
		
		PushAgent.getInstance(this).onAppStart();
		tools = new BitmapRecycler();
	}
	
	@Override
	protected void onDestroy() {
		// activityStack keeps its entry; only BaseApplication.removeActivity drops it from there.
		BaseApplication.activities.remove(this);
		BaseApplication.detailActivities.remove(this);
		super.onDestroy();
	}
	
	protected void toastRes(int id) {
		ToastUtil.showToast(BaseActivity.this, getString(id), Toast.LENGTH_SHORT);
	}

	public void toast(String msg) {
		ToastUtil.showToast(BaseActivity.this, msg, Toast.LENGTH_SHORT);
	}

	protected void longToastRes(int id) {
		ToastUtil.showToast(BaseActivity.this, getString(id), Toast.LENGTH_LONG);
	}
	
	public void longToast(String msg) {
		ToastUtil.showToast(BaseActivity.this, msg, Toast.LENGTH_LONG);
	}

	protected void logInfo(String tag, String msg) {
		if (logEnabled)
			Log.i(tag, msg);
	}

	protected void logDebug(String tag, String msg) {
		if (logEnabled)
			Log.d(tag, msg);
	}

	protected void logError(String tag, String msg) {
		if (logEnabled)
			Log.e(tag, msg);
	}
	
	protected void openActivity(Class<?> cls) {
		openActivityWithExtras(cls, null);
	}
	
	protected void openActivityWithExtras(Class<?> cls, Bundle bundle) {
		Intent intent = new Intent();
		intent.setClass(this, cls);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		startActivity(intent);
	}
	
	/**
	 * code comes back as the requestCode in this activity's onActivityResult.
	 */
	public void openActivityWithResult(Class<?> cls, Bundle bundle, int code) {
		Intent intent = new Intent();
		intent.setClass(this, cls);
		if (bundle != null) {
 			intent.putExtras(bundle);
		}
		startActivityForResult(intent, code);
	}
	
	protected void openAction(String actionStr) {
		openActionWithExtras(actionStr, (Bundle)null);
	}
	
	protected void openActionWithExtras(String actionStr, Bundle bundle) {
		Intent intent = new Intent();
		intent.setAction(actionStr);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		startActivity(intent);
	}
	
	public void showConfirmDialog(String content, View.OnClickListener listener) {
		// The yes label and the listener go into the builder's negative slot, and the no label,
		// with a null listener, goes into the positive slot.
		new CustomAlertDialog(this)
		.setBuilder(
				new CustomAlertDialog.AlertBuilder(this)
				.setMessage(content)
				.setNegativeButton(
						"是", 
						listener,true)
				.setPositiveButton("否", null,true).showNotCancelable());
	}	
	
	public void showChoiceDialog(String content, View.OnClickListener listener1,
			View.OnClickListener listener2) {
		// listener1 answers the yes label in the negative slot, and listener2 answers the no label
		// in the positive slot.
		new CustomAlertDialog(this)
		.setBuilder(
				new CustomAlertDialog.AlertBuilder(this)
				.setMessage(content)
				.setNegativeButton(
						"是", 
						listener1,true).setPositiveButton("否", listener2,true).showNotCancelable());
	}	
	
	public void showCustomDialog(String content,String positive,String negative,
			View.OnClickListener listener1,View.OnClickListener listener2) {
		// The positive text and listener1 fill the negative slot, and the negative text and
		// listener2 fill the positive slot, crossed as in the two dialogs above.
		new CustomAlertDialog(this)
		.setBuilder(
				new CustomAlertDialog.AlertBuilder(this)
				.setMessage(content)
				.setNegativeButton(
						positive, 
						listener1, true).setPositiveButton(negative, listener2, true).showNotCancelable());

	}	
	
	
	
}
