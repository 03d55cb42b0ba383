package com.melmevia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * A GridView that can be pulled to refresh; the layout's grid attributes go to the grid.
 */
public class MyPullToRefreshGridView extends PullToRefreshBase<GridView> {

	public MyPullToRefreshGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected GridView createRefreshableView(Context context, AttributeSet attrs) {
		return new GridView(context, attrs);
	}
}
