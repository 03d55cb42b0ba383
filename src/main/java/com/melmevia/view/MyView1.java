package com.melmevia.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The dots under a picture pager: one dot per picture, and a marker that follows the scroll.
 */
public class MyView1 extends View {

	private int count;
	private float position;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public MyView1(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAccordingnumber(int count) {
		this.count = count;
		invalidate();
	}

	/** position is the page index, offset the part of the way (0..1) to the next page. */
	public void moveIndicator(int position, float offset) {
		this.position = position + offset;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float density = getResources().getDisplayMetrics().density;
		float radius = 3 * density, gap = 12 * density, y = getHeight() / 2f;
		float start = (getWidth() - (count - 1) * gap) / 2f;
		paint.setColor(Color.LTGRAY);
		for (int i = 0; i < count; i++)
			canvas.drawCircle(start + i * gap, y, radius, paint);
		if (count > 0) {
			paint.setColor(Color.RED);
			canvas.drawCircle(start + position * gap, y, radius, paint);
		}
	}
}
