// Stands in for Android-PullToRefresh's PullToRefreshBase: base f under its own name, with Mode and
// OnRefreshListener2 (onPullDownToRefresh/onPullUpToRefresh, the named form of f.f_2).
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public abstract class PullToRefreshBase<T extends View> extends f<T> {

	public static final class Mode {
		public static final b_2 DISABLED = b_2.DISABLED, BOTH = b_2.BOTH;
	}

	public interface OnRefreshListener2<V extends View> {
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public final void setOnRefreshListener(final OnRefreshListener2<T> listener) {
		setOnRefreshListener(new f_2<T>() {
			public void a(f<T> refreshView) {
				listener.onPullDownToRefresh(PullToRefreshBase.this);
			}

			public void b(f<T> refreshView) {
				listener.onPullUpToRefresh(PullToRefreshBase.this);
			}
		});
	}
}
