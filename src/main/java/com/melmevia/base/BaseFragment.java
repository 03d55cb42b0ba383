/*
 * Base for the app's fragments. A subclass inflates its layout through inflateView, which builds
 * the view only the first time and then calls initViews, initListeners and loadData in that order,
 * so the hooks can already use findView. Later calls reuse the cached contentView and detach it
 * from its old parent before returning it. The class also wraps toasts, flag-gated logging and
 * Intent building for starting activities by class or by action.
 */
package com.melmevia.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.melmevia.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseFragment extends Fragment implements View.OnClickListener {
	protected BaseApplication application;
	protected Context context;
	protected FragmentActivity activity;

	protected View contentView;

	/**
	 * Gates all three log helpers; logging is on by default.
	 */
	boolean debugLogEnabled = true;

	protected boolean initialized;
	protected List<AsyncTask<Void, Void, Object>> asyncTasks = new ArrayList<AsyncTask<Void, Void, Object>>();

	public BaseFragment() {

	}

	/**
	 * parentActivity must be a FragmentActivity, or the cast throws ClassCastException.
	 */
	public BaseFragment(BaseApplication application, Activity parentActivity,
			Context context) {
		this.application = (BaseApplication) application;
		this.activity = (FragmentActivity) parentActivity;
		this.context = context;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Returns the cached view, which is null unless set; the fragments shown override this to
		// call inflateView.
		return contentView;
	}

	public View inflateView(int layoutResourceId, LayoutInflater inflater,
			ViewGroup container) {
		if (contentView == null) {
			contentView = inflater.inflate(layoutResourceId, container, false);
			initViews();
			initListeners();
			loadData();
		}
		// A reused view can still sit in the container it was attached to before, and adding a
		// view that already has a parent throws IllegalStateException, so it is detached first.
		ViewGroup parent = (ViewGroup) contentView.getParent();
		if (parent != null) {
			parent.removeView(contentView);
		}
		return contentView;
	}

	public View reinflateView(int layoutResourceId, LayoutInflater inflater,
			ViewGroup container) {
		// Unlike inflateView, this always replaces the cached view and reruns all three hooks.
		contentView = inflater.inflate(layoutResourceId, container, false);
		initViews();
		initListeners();
		loadData();
		return contentView;
	}

	public void removeFromParent(View view) {
		ViewGroup parent = (ViewGroup) contentView.getParent();
		if (parent != null) {
			parent.removeView(contentView);
		}
	}

	protected void setContentView(View view) {
		this.contentView = view;
	}

	public View findView(int id) {
		// Valid only once contentView is set; before that it throws NullPointerException.
		return contentView.findViewById(id);
	}

	protected abstract void initViews();

	protected abstract void initListeners();

	protected abstract void loadData();

	protected void showShortToastById(int id) {
		ToastUtil.showToast(getActivity(), getString(id), Toast.LENGTH_SHORT);
	}

	protected void showShortToast(String msg) {
		ToastUtil.showToast(getActivity(), msg, Toast.LENGTH_SHORT);
	}

	protected void showLongToastById(int id) {
		ToastUtil.showToast(getActivity(), getString(id), Toast.LENGTH_LONG);
	}

	public void showLongToast(String msg) {
		ToastUtil.showToast(getActivity(), msg, Toast.LENGTH_LONG);
	}

	protected void logInfo(String tag, String msg) {
		if (debugLogEnabled) {
			Log.i(tag, msg);
		}
	}

	protected void logDebug(String tag, String msg) {
		if (debugLogEnabled) {
			Log.d(tag, msg);
		}
	}

	protected void logError(String tag, String msg) {
		if (debugLogEnabled) {
			Log.e(tag, msg);
		}
	}

	protected void openActivity(Class<?> clz) {
		openActivityWithExtras(clz, null);
	}

	protected void openActivityWithExtras(Class<?> clz, Bundle extras) {
		Intent intent = new Intent();
		intent.setClass(getActivity(), clz);
		if (extras != null) {
			intent.putExtras(extras);
		}
		startActivity(intent);
	}

	public void openActivityForResult(Class<?> clz, Bundle extras,
			int requestCode) {
		Intent intent = new Intent();
		intent.setClass(getActivity(), clz);
		if (extras != null) {
			intent.putExtras(extras);
		}
		// The result is delivered to this fragment's onActivityResult with the same requestCode.
		startActivityForResult(intent, requestCode);
	}

	protected void openAction(String action) {
		openActionWithExtras(action, null);
	}

	protected void openActionWithExtras(String action, Bundle extras) {
		Intent intent = new Intent();
		intent.setAction(action);
		if (extras != null) {
			intent.putExtras(extras);
		}
		startActivity(intent);
	}
}
