package com.brinetec.camera;

import android.view.MotionEvent;
import android.view.View;

/**
 * 触摸聚焦事件.
 */
final class TouchFocusListener implements View.OnTouchListener
{
	final LoadingActivity owner;

	TouchFocusListener(LoadingActivity owner)
	{
		this.owner = owner;
	}
	
	@Override
	public final boolean onTouch(View v, MotionEvent event)
	{
		// 按下或松开时让视图获得焦点
		switch (event.getAction())
		{
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_UP:
				if (!v.hasFocus())
				{
					v.requestFocus();
				}
				break;
				
			default:
				break;
		}
	    return false;
	}

}
