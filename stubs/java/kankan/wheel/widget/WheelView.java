// Stands in for the kankan wheel widget's WheelView: a picker that shows the visible items around the
// current one; a vertical drag moves the current item and tells the changing listeners.
package kankan.wheel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.adapters.ArrayWheelAdapter;

public class WheelView extends View {
	ArrayWheelAdapter<?> adapter;
	int current, visible = 5;
	final List<OnWheelChangedListener> listeners = new ArrayList<OnWheelChangedListener>();
	final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	final float itemHeight;
	float lastY;

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().scaledDensity;
		paint.setTextSize(18 * density);
		paint.setTextAlign(Paint.Align.CENTER);
		itemHeight = 40 * density;
	}

	public void setViewAdapter(ArrayWheelAdapter<?> adapter) {
		this.adapter = adapter;
		invalidate();
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		listeners.add(listener);
	}

	public void setVisibleItems(int count) {
		visible = count;
		requestLayout();
	}

	public int getCurrentItem() {
		return current;
	}

	public void setCurrentItem(int index) {
		if (adapter == null || index < 0 || index >= adapter.getItemsCount() || index == current)
			return;
		int old = current;
		current = index;
		for (OnWheelChangedListener l : listeners)
			l.onChanged(this, old, current);
		invalidate();
	}

	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthSpec),
				resolveSize((int) (visible * itemHeight), heightSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (adapter == null)
			return;
		float mid = getHeight() / 2f;
		paint.setColor(0x22000000);
		canvas.drawRect(0, mid - itemHeight / 2, getWidth(), mid + itemHeight / 2, paint);
		int half = visible / 2 + 1;
		for (int i = Math.max(0, current - half); i <= current + half && i < adapter.getItemsCount(); i++) {
			paint.setColor(i == current ? Color.BLACK : Color.GRAY);
			canvas.drawText(adapter.getItemText(i).toString(), getWidth() / 2f,
					mid + (i - current) * itemHeight - (paint.ascent() + paint.descent()) / 2, paint);
		}
	}

	// Each itemHeight of upward drag moves to the next item, each of downward drag to the previous.
	@Override
	public boolean onTouchEvent(MotionEvent e) {
		if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
			lastY = e.getY();
		} else if (adapter != null) {
			int steps = (int) ((lastY - e.getY()) / itemHeight);
			if (steps != 0) {
				lastY -= steps * itemHeight;
				setCurrentItem(Math.max(0, Math.min(adapter.getItemsCount() - 1, current + steps)));
			}
		}
		return true;
	}
}
