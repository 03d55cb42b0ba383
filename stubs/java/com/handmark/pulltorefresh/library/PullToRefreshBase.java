// Stands in for Android-PullToRefresh's PullToRefreshBase: a view wrapping a refreshable view, where a
// pull down at its top or up at its end calls the refresh listener.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	public enum Mode {
		DISABLED, BOTH
	}

	public interface OnRefreshListener2<V extends View> {
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	T refreshableView;
	// Until setMode is called only a pull down refreshes.
	Mode mode;
	OnRefreshListener2<T> listener;
	boolean refreshing;
	float downY;
	int slop, threshold;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		slop = ViewConfiguration.get(context).getScaledTouchSlop();
		threshold = (int) (80 * getResources().getDisplayMetrics().density);
		refreshableView = createRefreshableView(context, attrs);
		if (refreshableView.getId() == getId())
			refreshableView.setId(View.NO_ID);
		super.addView(refreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	// Children given in a layout go into the refreshable view (e.g. the content of a ScrollView).
	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		if (refreshableView instanceof ViewGroup && !(refreshableView instanceof AdapterView))
			((ViewGroup) refreshableView).addView(child, index, params);
		else
			super.addView(child, index, params);
	}

	public final T getRefreshableView() {
		return refreshableView;
	}

	public final void setMode(Mode mode) {
		this.mode = mode;
	}

	public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
		this.listener = listener;
	}

	/** The refresh is over: a new pull may start one. */
	public final void onRefreshComplete() {
		refreshing = false;
		scrollTo(0, 0);
	}

	public void setAdapter(ListAdapter adapter) {
		((AbsListView) refreshableView).setAdapter(adapter);
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener l) {
		((AdapterView<?>) refreshableView).setOnItemClickListener(l);
	}

	/** The empty view takes the list's place inside this view, so an empty page can be pulled too. */
	public void setEmptyView(View view) {
		if (view.getParent() != null)
			((ViewGroup) view.getParent()).removeView(view);
		super.addView(view, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		((AdapterView<?>) refreshableView).setEmptyView(view);
	}

	// dy > 0 pulls down where the view cannot scroll further up; dy < 0 pulls up at its end.
	boolean canPull(float dy) {
		return (mode == Mode.BOTH || mode == null && dy > 0) && !refreshing && Math.abs(dy) > slop
				&& !refreshableView.canScrollVertically(dy > 0 ? -1 : 1);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent e) {
		if (e.getActionMasked() == MotionEvent.ACTION_DOWN)
			downY = e.getY();
		return e.getActionMasked() == MotionEvent.ACTION_MOVE && canPull(e.getY() - downY);
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		if (mode == Mode.DISABLED)
			return super.onTouchEvent(e);
		float dy = e.getY() - downY;
		switch (e.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = e.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			scrollTo(0, canPull(dy) ? (int) -dy / 2 : 0);
			break;
		case MotionEvent.ACTION_UP:
			scrollTo(0, 0);
			if (canPull(dy) && Math.abs(dy) >= threshold && listener != null) {
				refreshing = true;
				if (dy > 0)
					listener.onPullDownToRefresh(this);
				else
					listener.onPullUpToRefresh(this);
			}
			break;
		default:
			scrollTo(0, 0);
		}
		return true;
	}
}
