// Stands in for SwipeMenuListView: a ListView whose rows, swiped left, open the menu the creator
// built; a tap on a menu item calls the listener with the row and the item index.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

public class SwipeMenuListView extends ListView {

	public interface OnMenuItemClickListener {
		void onMenuItemClick(int position, SwipeMenu menu, int index);
	}

	SwipeMenuCreator creator;
	OnMenuItemClickListener menuListener;
	Row touched, open;
	float downX, downY, startOffset;
	boolean swiping;

	public SwipeMenuListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setMenuCreator(SwipeMenuCreator creator) {
		this.creator = creator;
	}

	public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
		menuListener = listener;
	}

	// Each row of the given adapter is wrapped in a Row holding its menu.
	@Override
	public void setAdapter(final ListAdapter adapter) {
		super.setAdapter(new BaseAdapter() {
			{
				adapter.registerDataSetObserver(new DataSetObserver() {
					public void onChanged() {
						notifyDataSetChanged();
					}

					public void onInvalidated() {
						notifyDataSetInvalidated();
					}
				});
			}

			public int getCount() {
				return adapter.getCount();
			}

			public Object getItem(int position) {
				return adapter.getItem(position);
			}

			public long getItemId(int position) {
				return adapter.getItemId(position);
			}

			public int getViewTypeCount() {
				return adapter.getViewTypeCount();
			}

			public int getItemViewType(int position) {
				return adapter.getItemViewType(position);
			}

			public View getView(int position, View convertView, ViewGroup parent) {
				Row row = convertView == null ? new Row(getContext()) : (Row) convertView;
				row.bind(position, adapter.getView(position, row.content, parent));
				return row;
			}
		});
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent e) {
		int action = e.getActionMasked();
		if (action == MotionEvent.ACTION_DOWN) {
			downX = e.getX();
			downY = e.getY();
			swiping = false;
			View v = getChildAt(pointToPosition((int) downX, (int) downY) - getFirstVisiblePosition());
			touched = v instanceof Row ? (Row) v : null;
			if (open != null && (open != touched || downX < open.getWidth() - open.offset)) {
				open.swipe(0);
				open = null;
			}
		} else if (touched != null && touched.menuWidth > 0) {
			float dx = downX - e.getX();
			if (!swiping && action == MotionEvent.ACTION_MOVE && Math.abs(dx) > Math.abs(e.getY() - downY)
					&& Math.abs(dx) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
				swiping = true;
				startOffset = touched.offset;
				MotionEvent cancel = MotionEvent.obtain(e);
				cancel.setAction(MotionEvent.ACTION_CANCEL);
				super.dispatchTouchEvent(cancel);
				cancel.recycle();
			}
			if (swiping) {
				touched.swipe(startOffset + dx);
				if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
					touched.swipe(touched.offset * 2 > touched.menuWidth ? touched.menuWidth : 0);
					open = touched.offset > 0 ? touched : null;
				}
				return true;
			}
		}
		return super.dispatchTouchEvent(e);
	}

	class Row extends FrameLayout {
		final SwipeMenu menu = new SwipeMenu();
		final LinearLayout menuView;
		View content;
		int position, menuWidth;
		float offset;

		Row(Context context) {
			super(context);
			if (creator != null)
				creator.create(menu);
			menuView = new LinearLayout(context);
			for (int i = 0; i < menu.items.size(); i++) {
				SwipeMenuItem item = menu.items.get(i);
				TextView view = new TextView(context);
				view.setGravity(Gravity.CENTER);
				view.setText(item.title);
				view.setTextSize(item.titleSize);
				view.setTextColor(item.titleColor);
				if (item.background != 0)
					view.setBackgroundResource(item.background);
				final int index = i;
				view.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						swipe(0);
						if (menuListener != null)
							menuListener.onMenuItemClick(position, menu, index);
					}
				});
				menuView.addView(view, new LinearLayout.LayoutParams(item.width, LayoutParams.MATCH_PARENT));
				menuWidth += item.width;
			}
			addView(menuView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END));
		}

		void bind(int position, View view) {
			this.position = position;
			if (view != content) {
				if (content != null)
					removeView(content);
				addView(view, 0);
				content = view;
			}
			swipe(0);
		}

		// Moves the row left by x px (0 closed, menuWidth open), showing that much of the menu.
		void swipe(float x) {
			offset = Math.max(0, Math.min(menuWidth, x));
			content.setTranslationX(-offset);
			menuView.setTranslationX(menuWidth - offset);
		}
	}
}
